package jp.beltenor.app;

/**
 * Ids of the bindable properties. The layouts declare no variables, so only _all exists; the
 * mapper names it in DataBinderMapperImpl.InnerBrLookup.
 */
public class BR {
    public static final int _all = 0;
}
