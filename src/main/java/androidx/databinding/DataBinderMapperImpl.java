package androidx.databinding;

/**
 * The mapper the data binding runtime's DataBindingUtil loads: it merges the app's layout mapper
 * with the mappers that one depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.cynolia.authenticator.DataBinderMapperImpl());
    }
}
