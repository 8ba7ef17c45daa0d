/*
 * Search screen whose text field drives a history list and, on submit, swaps it for a results
 * panel in the same container, R.id.fl. One SearchHistoryFragment is created in onCreate, shown at
 * once, and shown again on each edit with the current text passed to its search method. Submitting
 * with Enter or the search button stores the trimmed keyword in RecordDao once and shows a new
 * SearchResultsFragment. The back arrow finishes the activity.
 */
package com.pingan.mifi.music;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.music.dbmanger.RecordDao;

@Instrumented
public class SearchActivity extends MyBaseActivity {
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.iv_row_left)
    ImageView ivRowLeft;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.iv_search_edit_delete)
    ImageView ivSearchEditDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
           /*隐藏通用标题*/
        hideTitleBar();
        // A single instance is kept so the text listener can show it again and call search on it
        // after results have replaced it.
        final SearchHistoryFragment mFragmentSearchHistory = new SearchHistoryFragment();
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so pressing and releasing Enter searches once. The
                // keyboard is hidden before the results appear.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    enterSearchResult();
                }

                // Returning false leaves the key event unconsumed, so the field's default Enter
                // handling still runs.
                return false;
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SearchActivity.class);
                // A query of only spaces trims to empty and is ignored. enterSearchResult checks
                // again, which covers the Enter key path.
                if (!"".equals(et_search.getText().toString().trim())) {
                    enterSearchResult();
                }


            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Uses the untrimmed text, so a single space already shows the clear icon and
                // darkens the button, though that query cannot be submitted.
                if (!"".equals(charSequence.toString())) {
                    tvSearch.setTextColor(Color.parseColor("#333333"));
                    ivSearchEditDelete.setVisibility(View.VISIBLE);
                } else {
                    ivSearchEditDelete.setVisibility(View.GONE);
                    tvSearch.setTextColor(Color.parseColor("#999999"));

                }

                // Any edit, even after results were shown, puts the history fragment back and
                // filters it with the raw text.
                getSupportFragmentManager().beginTransaction().replace(R.id.fl, mFragmentSearchHistory).commit();
                mFragmentSearchHistory.search(charSequence.toString());

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.fl, mFragmentSearchHistory).commit();
        ivSearchEditDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SearchActivity.class);
                // Setting empty text fires onTextChanged with "", which also greys the button and
                // calls search("") on the history.
                et_search.setText("");
                ivSearchEditDelete.setVisibility(View.GONE);

            }
        });
        ActivityInfo.endTraceActivity(getClass().getName());

    }

    /**
     * 进入搜索结果的Fragment界面
     */
    public void enterSearchResult() {
        String keyword = et_search.getText().toString().trim();
        // "  jazz " becomes "jazz"; the hasData check keeps a repeated keyword from being stored
        // twice.
        if (!TextUtils.isEmpty(keyword) && keyword != "") {
            RecordDao mRecordDao = RecordDao.getInstance(MyBaseApplication.sAppContext);
            if (!mRecordDao.hasData(keyword)) {
                mRecordDao.insertData(keyword);
            }
            final SearchResultsFragment mFragmentSearchResults = new SearchResultsFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl, mFragmentSearchResults).commit();

        }

    }

    @OnClick(R.id.iv_row_left)
    void onivRowLeft() {
        finish();
    }


    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }

}
