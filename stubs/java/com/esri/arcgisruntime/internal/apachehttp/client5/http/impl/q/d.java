// Stand-in for the map SDK's shaded Apache HttpClient 5 (outside code that no registry serves): a thin
// wrapper that hands on to httpclient5's ConnectionConfig.
package com.esri.arcgisruntime.internal.apachehttp.client5.http.impl.q;

/**
 * The client's connection configuration. Its callers do not show what the values mean, so they are
 * taken and the connection manager's defaults stay.
 */
public class d {
    public static a_2 b() {
        return new a_2();
    }

    public static class a_2 {
        public a_2 a(boolean value) {
            return this;
        }

        public a_2 a(long value) {
            return this;
        }

        public a_2 a(int value) {
            return this;
        }

        public d a() {
            return new d();
        }
    }
}
