/*
 * Hosts a Navigation graph in R.id.fragment_container. It adds the launching intent's
 * "auth_entry_flag" string to that graph as a nullable string argument, so the graph's
 * destinations get the launch value as its default.
 */
package com.rensarix.lanzhi_mine.ui.activity;

import androidx.navigation.NavArgument;
import androidx.navigation.NavController;
import androidx.navigation.NavType;
import androidx.navigation.Navigation;

import com.quaravel.libs.common.base.BaseActivity;
import com.rensarix.lanzhi_mine.R;

public class SpecialSignActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_special_sign;
    }

    @Override
    protected void initViews() {
        NavController controller = Navigation.findNavController(SpecialSignActivity.this, R.id.fragment_container);
        NavArgument argument = new NavArgument.Builder().setType(NavType.StringType).setIsNullable(true).setDefaultValue(getIntent().getStringExtra("auth_entry_flag")).build();
        controller.getGraph().addArgument("auth_entry_flag", argument);
    }

}
