/*
 * Stepper widget: it inflates a layout that holds a reduce button, an add button and a number
 * text, and reads the min, max and starting value from XML attributes. The buttons are enabled or
 * disabled at the bounds. A click does not change the number itself. It passes the proposed value,
 * num - 1 or num + 1, to the AddReduceListener, and the caller must apply it with setNum. setMin
 * and setMax re-clamp the number read back from the text view through verifyNum.
 */
package com.rensarix.lib_widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rensarix.lib_widget.R;

public class AddReduceNumView extends RelativeLayout {
    private Context context;
    private View vReduceView;
    private View vAddView;
    private TextView vNumText;

    private int max = 999999;
    private int min = 1;
    private int num = 1;

    private AddReduceListener addReduceListener;


    public AddReduceNumView(Context context) {
        super(context);
        initWithContext(context, null);
    }

    public AddReduceNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context, attrs);
    }

    public AddReduceNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWithContext(context, attrs);
    }

    public AddReduceNumView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initWithContext(context, attrs);
    }

    private void initWithContext(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AddReduceNumView);
        // Any layout given through use_layout must contain views with the ids reduce_image,
        // add_image and num_text, because the code below uses them with no null checks.
        int resourceId = typedArray.getResourceId(R.styleable.AddReduceNumView_use_layout,R.layout.widget_add_reduce_num_layout);
        min = typedArray.getInteger(R.styleable.AddReduceNumView_minNum, min);
        max = typedArray.getInteger(R.styleable.AddReduceNumView_maxNum, max);
        num = typedArray.getInteger(R.styleable.AddReduceNumView_initNum, num);
        typedArray.recycle();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(resourceId, this);

        vReduceView = findViewById(R.id.reduce_image);
        vAddView = findViewById(R.id.add_image);
        vNumText = findViewById(R.id.num_text);

        // setNum may raise a starting value below min to min, so the checks that follow compare
        // against the stored field, not the raw attribute value.
        setNum(num);

        if (num == min){
            vReduceView.setEnabled(false);
        }else{
            vReduceView.setEnabled(true);
        }

        if (num == max){
            vAddView.setEnabled(false);
        }else{
            vAddView.setEnabled(true);
        }
        // Listeners are attached only after the views are found, since the lambdas use
        // vReduceView, vAddView and vNumText.
        setListener();
    }

    private void setListener() {
        vReduceView.setOnClickListener(v -> {
            if (addReduceListener != null) {
                // The reduce button is disabled once num <= min, so this path only fires above
                // min. For example, with min 1 and num 2 it reports 1.
                addReduceListener.onClickListener(num - 1);
            }
        });

        vAddView.setOnClickListener(v -> {
            if (addReduceListener != null) {
                addReduceListener.onClickListener(num + 1);
            }
        });

        vNumText.setOnClickListener(v -> {
        //点击数字文本不做处理
        });


    }

    public void setMin(int min) {
        this.min = min;
        verifyNum();
    }

    public void setMax(int max) {
        // A negative max is raised to 0 before it is stored.
        if (max <= 0) max = 0;
        this.max = max;
        if (num >= max) {
            vAddView.setEnabled(false);
        } else {
            vAddView.setEnabled(true);
        }
        verifyNum();
    }

    /**
     * Below max, a value under min is raised to min. At or above max, the value is stored and
     * shown as given. For example, with max 10, setNum(15) keeps 15 and disables add.
     */
    public void setNum(int num) {
        if (num > min) {
            vReduceView.setEnabled(true);
        } else {
            vReduceView.setEnabled(false);
        }


        if (num >= max) {
            vAddView.setEnabled(false);
            this.num = num;
            vNumText.setText(String.valueOf(num));

        } else {
            vAddView.setEnabled(true);
            if (num < min) {
                this.num = min;
            } else {
                this.num = num;
            }
            vNumText.setText(String.valueOf(this.num));
        }
    }

    /**
     * Clamps the number parsed from the text view, not the num field. min is applied first and max
     * last, so if min > max, max wins: with min 5, max 3 and text 1, the value goes 1 → 5 → 3.
     */
    private void verifyNum(){
        int n = convertNumTextValue();
        if (n < min){
            n = min;
        }

        if (n > max){
            n = max;
        }

        setNum(n);
    }

    public int getNum(){
        return num;
    }

    /**
     * Empty or non-numeric text gives 0, which verifyNum then raises to min.
     */
    private int convertNumTextValue(){
        String content = vNumText.getText().toString().trim();
        try{
            return Integer.parseInt(content);
        }catch(Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    public void setAddReduceListener(AddReduceListener addReduceListener) {
        this.addReduceListener = addReduceListener;
    }


    /**
     * Called with the proposed new value. The view changes nothing until setNum is called.
     */
    public interface AddReduceListener {
        void onClickListener(int num);

    }
}
