/*
 * List adapter showing one row per log file with its name and last-modified time. The delete
 * button in each row is registered as a clickable child view, so the host's child click listener
 * receives its taps.
 */
package com.quaravel.libs.common.log;

import com.quaravel.libs.common.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaravel.libs.common.R;

import java.io.File;

public class LogAdapter extends BaseQuickAdapter<File, BaseViewHolder>{

    @Override
    protected void convert(BaseViewHolder holder, File item) {
        bindLogFile(holder,item);
    }

    public LogAdapter(){
        super(R.layout.adapter_log);
        addChildClickViewIds(R.id.tv_delete);
    }

    protected void bindLogFile(BaseViewHolder helper, File item){
        helper.setText(R.id.tv_title,item.getName())
                .setText(R.id.tv_modify_time, DateUtils.formatMillis(item.lastModified(),"yyyy-MM-dd HH:mm:ss"));

    }
}
