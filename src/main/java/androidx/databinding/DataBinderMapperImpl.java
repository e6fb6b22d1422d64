package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil loads by name: it joins every module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.belvelix.ad.DataBinderMapperImpl());
    addMapper(new com.belvelix.main.DataBinderMapperImpl());
    addMapper(new com.belvelix.pay.DataBinderMapperImpl());
    addMapper(new com.belvelix.payui.DataBinderMapperImpl());
    addMapper(new com.belvelix.sign.DataBinderMapperImpl());
    addMapper(new com.belvelix.third.DataBinderMapperImpl());
    addMapper(new com.belvelix.user.DataBinderMapperImpl());
  }
}
