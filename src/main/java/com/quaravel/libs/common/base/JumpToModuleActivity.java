/*
 * Shows the activity_jump_to_module layout and forwards taps on its btn_jump button through
 * onJumpClick to onJump. onJump does nothing until a subclass overrides it.
 */
package com.quaravel.libs.common.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.quaravel.libs.common.R;

public class JumpToModuleActivity extends AppCompatActivity{

    protected Button jumpButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jump_to_module);
        jumpButton = findViewById(R.id.btn_jump);
        jumpButton.setOnClickListener(v -> onJumpClick(v));
    }

    private void onJumpClick(View v) {
        onJump();
    }

    protected void onJump() {

    }
}
