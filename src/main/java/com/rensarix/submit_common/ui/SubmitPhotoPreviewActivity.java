/*
 * Shows a vertical list of photo ids taken from the launch Intent, under a title also passed in
 * the Intent. Tapping a row looks the id up in FileIdMapCache and, when a local path is found,
 * opens BigImagePreviewActivity on that single image.
 */
package com.rensarix.submit_common.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.utils.ScreenUtils;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.business_common.helper.FileIdMapCache;
import com.rensarix.submit_common.R;
import com.rensarix.submit_common.adapter.SubmitPhotoPreviewAdapter;
import com.rensarix.submit_common.adapter.decoration.SpacingDecoration;
import com.rensarix.submit_common.presenter.SubmitPhotoPreviewPresenter;
import com.rensarix.submit_common.view.SubmitView;

import java.util.ArrayList;
import java.util.List;

public class SubmitPhotoPreviewActivity extends BaseActivity<SubmitPhotoPreviewPresenter> implements SubmitView {
    private RecyclerView photoRecyclerView;
    private SubmitPhotoPreviewAdapter photoAdapter;
    private List<String> photoList;

    @Override
    public void initArguments() {
        presenter = new SubmitPhotoPreviewPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_photo_preview;
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(false);
        photoRecyclerView = findViewById(R.id.recyclerView);
        photoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows are spaced 15 dp apart, converted to pixels for the current screen.
        photoRecyclerView.addItemDecoration(new SpacingDecoration(ScreenUtils.dpToPx(this, 15.0F)));
    }

    @Override
    public void onViewReady() {
        RxViews.bindClick(findViewById(R.id.img_back), this, this::onBackPressed);
    }

    @Override
    protected void initListeners() {
        String photoTitle = getIntent().getStringExtra("key_submit_photo_title");
        // The same list is handed to the adapter and indexed in the click handler, so a row's
        // position maps straight to its id.
        photoList = getIntent().getStringArrayListExtra("key_submit_photo_info");

        photoAdapter = new SubmitPhotoPreviewAdapter(this, photoList);
        photoRecyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(this::onPhotoItemClick);

        setTitleText(photoTitle);
    }

    private void onPhotoItemClick(BaseQuickAdapter adapter, View view, int position) {
        //获取具体图片
        String id = photoList.get(position);

        // Ids with no cached file path are ignored, so tapping such a row does nothing.
        if (!TextUtils.isEmpty(FileIdMapCache.INSTANCE.getFilePath(id))) {
            List<String> photoInfoList = new ArrayList<>();
            photoInfoList.add(FileIdMapCache.INSTANCE.getFilePath(id));

            // The viewer gets a one-image list, so the starting index is always 0.
            BigImagePreviewActivity.start(this, photoInfoList, 0);
        }
    }
}
