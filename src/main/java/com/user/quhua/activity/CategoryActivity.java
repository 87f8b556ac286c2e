/*
 * Lists works one category at a time inside a CategoryFragment, narrowed by the free, status and
 * sort radio groups. Categories arrive from CategoryModel; each becomes a radio button, and
 * checking one replaces the fragment with a new one that takes the current filters. A change to
 * any filter group pushes the filters into the current fragment and reloads it.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.fragment.CategoryFragment;
import com.user.quhua.model.CategoryModel;
import com.user.quhua.model.entity.CategoryEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.NetRequestListenerImp;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Works by category: one category at a time, narrowed by the free, status and sort filters.
 */
public class CategoryActivity extends BaseActivity {
    /**
     * Holds the category request so onDestroy can drop it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private RadioGroup categoryGroup, freeGroup, stateGroup, sortGroup;
    /**
     * Null until the first category is checked; the filter listener does nothing before then.
     */
    private CategoryFragment fragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CategoryActivity.class));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_category;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        categoryGroup = findViewById(R.id.rgCategory);
        freeGroup = findViewById(R.id.rgFree);
        stateGroup = findViewById(R.id.rgState);
        sortGroup = findViewById(R.id.rgSort);
        new CategoryModel().loadCategories(disposables, new NetRequestListenerImp<Result<List<CategoryEntity>>>() {
            @Override
            public void onSuccess(Result<List<CategoryEntity>> data) {
                showCategories(data.getData());
            }
        });
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        findViewById(R.id.btnBack).setOnClickListener(view -> finish());
        RadioGroup.OnCheckedChangeListener filterListener = (group, checkedId) -> {
            // A filter change before the categories arrive is ignored; the first fragment reads
            // the filters when it is made.
            if (fragment == null) return;
            applyFilter(fragment);
            fragment.onLazyLoad();
        };
        freeGroup.setOnCheckedChangeListener(filterListener);
        stateGroup.setOnCheckedChangeListener(filterListener);
        sortGroup.setOnCheckedChangeListener(filterListener);
    }

    private void showCategories(List<CategoryEntity> categories) {
        // The listener is set before the buttons are added, so checking the first button at the
        // end fires it and loads the first category.
        categoryGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Buttons are added in list order, so a button's child index is also its index in
            // categories.
            fragment = CategoryFragment.newInstance(categories.get(checkedIndex(group)).getId());
            applyFilter(fragment);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        });
        for (CategoryEntity category : categories) {
            RadioButton button = new RadioButton(this);
            button.setText(category.getName());
            categoryGroup.addView(button);
        }
        // An empty list leaves no button checked and no fragment shown.
        if (!categories.isEmpty()) ((RadioButton) categoryGroup.getChildAt(0)).setChecked(true);
    }

    // free: 0 all, 1 free; status: 0 all, 1 serial, 2 finished; sort: 0 hot, 1 new
    private void applyFilter(CategoryFragment target) {
        target.setFilter(checkedIndex(freeGroup), checkedIndex(stateGroup), checkedIndex(sortGroup));
    }

    private static int checkedIndex(RadioGroup group) {
        // Maps the checked id back to the button's position in its group. It gives -1 when nothing
        // is checked, because findViewById then finds no view.
        return group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
    }

    @Override
    protected void onDestroy() {
        // Disposes the category request if it is still pending, so it can't reach a destroyed
        // screen.
        disposables.clear();
        super.onDestroy();
    }
}
