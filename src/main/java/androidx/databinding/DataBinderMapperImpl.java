package androidx.databinding;

/**
 * The app-wide mapper that DataBindingUtil binds through: every package's mapper, and through
 * their collectDependencies the mappers those name.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // each part enables its line when its package mapper is in the build
        addMapper(new com.quaravel.lanzhi.DataBinderMapperImpl());
        addMapper(new com.rensarix.overview.DataBinderMapperImpl());
        addMapper(new com.rensarix.business_common.DataBinderMapperImpl());
        addMapper(new com.rensarix.chat.DataBinderMapperImpl());
        addMapper(new com.rensarix.zhidaoUi.DataBinderMapperImpl());
        addMapper(new com.rensarix.business_mall.DataBinderMapperImpl());
        addMapper(new com.rensarix.lanzhi.bill.DataBinderMapperImpl());
        addMapper(new com.rensarix.lanzhi.res.DataBinderMapperImpl());
        addMapper(new com.quaravel.wallet.laijc.DataBinderMapperImpl());
        addMapper(new com.rensarix.lanzhi.submit.DataBinderMapperImpl());
        addMapper(new com.rensarix.lanzhi_bonus.DataBinderMapperImpl());
        addMapper(new com.rensarix.lanzhi_home.DataBinderMapperImpl());
        addMapper(new com.rensarix.lanzhi_liuliang.DataBinderMapperImpl());
        addMapper(new com.rensarix.lanzhi_mine.DataBinderMapperImpl());
        addMapper(new com.rensarix.lanzhi_street.DataBinderMapperImpl());
        addMapper(new com.rensarix.right.DataBinderMapperImpl());
    }
}
