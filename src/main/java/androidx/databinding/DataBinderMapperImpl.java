package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil creates (as the data-binding compiler generates it): it
 * merges the modules' mappers. com.welvotia's mapper is added by name, so it is picked up once it
 * is in the build (it brings the library mappers through collectDependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dy.common.DataBinderMapperImpl());
        addMapper("com.welvotia");
    }
}
