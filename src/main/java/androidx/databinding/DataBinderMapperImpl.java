/*
 * Merges one mapper, the app module's, added in the constructor, so a layout lookup through the
 * merged mapper reaches that module's bindings.
 */
package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil asks for the binding of a layout: it merges the
 * app module's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ralletor.clickshare2.DataBinderMapperImpl());
  }
}
