/*
 * Compound input view that inflates a layout with a left icon, an edit field and a right icon that
 * clears the field when tapped. Attributes from the CleanEditText styleable are read by index and
 * set the icons, hint, initial text, input type, maximum length and text size. A text watcher
 * shows the right icon only while there is text. If no right image was configured, the icon stays
 * gone.
 */
package com.pingan.mifi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.pingan.mifi.R;

/**
 * 带清除按钮的EditText
 */
public class CleanEditText extends LinearLayout {
    private ImageView leftImg;
    private ImageView rightImg;
    private EditText et_text;

    /**
     * Inflates no layout, so the views and getters stay null; only the attribute constructor sets
     * them up.
     */
    public CleanEditText(Context context) {
        super(context);
    }

    public CleanEditText(final Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.weight_clean_edittext, this, true);
        leftImg = (ImageView) view.findViewById(R.id.iv_left);
        rightImg = (ImageView) view.findViewById(R.id.iv_right);
        et_text = (EditText) view.findViewById(R.id.et_text);

        // Long press and text selection are turned off on the field.
        et_text.setLongClickable(false);
        et_text.setTextIsSelectable(false);
        et_text.addTextChangedListener(textWatcher);
        rightImg.setVisibility(INVISIBLE);//刚开始当内容为空时，不显示此控件
        rightImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CleanEditText.class);
                et_text.setText("");
            }
        });
        // The numeric indices below are positions in R.styleable.CleanEditText, so they depend on
        // the order in which its attributes are declared.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CleanEditText);

        // -1 marks an unset attribute; without a left image the icon is removed from the layout.
        int leftImageR = ta.getResourceId(0, -1);
        if (leftImageR == -1) {
            leftImg.setVisibility(GONE);
        } else {
            leftImg.setImageResource(leftImageR);
        }

        // Without a right image the clear icon becomes GONE, and the watcher then never shows it.
        int rightImageR = ta.getResourceId(1, -1);
        if (rightImageR == -1) {
            rightImg.setVisibility(GONE);
        } else {
            rightImg.setImageResource(rightImageR);
        }

        // A resource reference is resolved to its text, a literal string is used as it is, and an
        // unset attribute gives null.
        int resourceHint = ta.getResourceId(2, 0);
        et_text.setHint(resourceHint > 0 ? getResources().getText(resourceHint) : ta.getString(2));

        int resourceId = ta.getResourceId(3, 0);
        et_text.setText(resourceId > 0 ? getResources().getText(resourceId) : ta.getString(3));
        int resourceText = ta.getResourceId(3, 0);
        et_text.setText(resourceText > 0 ? getResources().getText(resourceText) : ta.getString(3));
        // Values 1 to 4 pick an input type; any other value, including the -1 default, keeps the
        // type from the layout.
        int resourceInputType = ta.getInt(5, -1);

        et_text.setSingleLine();
        if (resourceInputType == 1) {//电话
            et_text.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (resourceInputType == 2) {//数字密码
            et_text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        } else if (resourceInputType == 3) {//文本
            et_text.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (resourceInputType == 4) {//数字
            et_text.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // setFilters replaces any filters from the layout with this one length limit.
        int maxLength = ta.getInt(6, -1);
        if (maxLength != -1) {
            et_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // getDimension already returns pixels, hence COMPLEX_UNIT_PX, so the size is not scaled a
        // second time.
        float textSize = ta.getDimension(7, -1);
        if (textSize != -1) {
            et_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        et_text.setSingleLine();
        // Returns the TypedArray to the system; it must not be read after this.
        ta.recycle();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence editable, int start, int before, int count) {
            // A GONE icon means no clear image was configured, so the watcher leaves it hidden and
            // only toggles between INVISIBLE and VISIBLE otherwise.
            if (rightImg.getVisibility() == GONE) {
                return;
            }
            if (TextUtils.isEmpty(editable)) {
                rightImg.setVisibility(INVISIBLE);
            } else {
                rightImg.setVisibility(VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Returns a String copy of the current text rather than the live Editable.
     */
    public String getText() {
        return et_text.getText().toString();
    }

    public EditText getEditText() {
        return et_text;
    }

    public ImageView getLeftImg() {
        return leftImg;
    }


}
