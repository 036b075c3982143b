/*
 * A screen that shows the payment collection code. onCreate sets the toolbar title, makes the back
 * icon finish the activity, adds a CollectMoneyFragment into its container, and sets the screen to
 * maximum brightness. The two views are assigned by the generated binder and used right after
 * super.onCreate, so they must be bound by then.
 */
package com.quaravel.wallet.laijc.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.ljctemp.BaseActivity;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.ui.main.fragment.CollectMoneyFragment;

public class CollectMoneyActivity extends BaseActivity {
    @BindView(R.id.img_back)
    protected ImageView backImg;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    /**
     * Starts the screen with no extras; it needs no input data.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CollectMoneyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar_title.setText("收款码");//设置title内容
        backImg.setOnClickListener(this::onBackClick);
        // The fragment fills the R.id.CollectMoneyFragment container in activity_collect_money;
        // the screen's content comes from it.
        getSupportFragmentManager().beginTransaction().add(R.id.CollectMoneyFragment, new CollectMoneyFragment()).commit();
        CommonUtils.setBright(this);//设置屏幕最亮
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_money;
    }

    /**
     * Returns null because this screen has no presenter.
     */
    @Override
    protected LoadView createPresenter() {
        return null;
    }
}
