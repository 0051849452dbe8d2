package com.selvobex.shoppingguide.ui.activity.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvobex.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Views a search screen exposes: history, hot grid, tags, input and button. getIntent lets callers
 * read the launching intent.
 */
public interface SearchPageView {

    Activity getActivity();

    Intent getIntent();

    LinearLayout getHistoryLayout();

    GridView getHotGridView();

    LinearLayout getResultLayout();

    TagFlowLayout getTagLayout();

    TextView getEmptyText();

    CleanableEditText getSearchInput();

    TextView getClearText();

    EditText getInputView();

    Button getSearchButton();
}
