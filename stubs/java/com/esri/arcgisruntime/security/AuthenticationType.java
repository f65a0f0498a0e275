// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.security;

public enum AuthenticationType { NONE, TOKEN, HTTP, CERTIFICATE, UNKNOWN }
