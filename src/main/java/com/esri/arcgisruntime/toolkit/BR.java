package com.esri.arcgisruntime.toolkit;

/**
 * The toolkit's binding variable ids, as DataBinderMapperImpl names them.
 */
public class BR {
    /**
     * In data binding, id 0 means every variable; each id must stay distinct.
     */
    public static final int _all = 0;
    public static final int bookmarkItem = 1;
    public static final int popupField = 2;
    public static final int popupManager = 3;
}
