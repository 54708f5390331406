/*
 * Creating this mapper registers one delegate, the com.weltetra.core module's mapper, so binding
 * lookups for that module's layouts go through it.
 */
package androidx.databinding;

/**
 * The app's data binder mapper, the one DataBindingUtil loads: it hands on to the core library's
 * mapper, whose dependencies MergedDataBinderMapper collects in turn.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  public DataBinderMapperImpl() {
    addMapper(new com.weltetra.core.DataBinderMapperImpl());
  }
}
