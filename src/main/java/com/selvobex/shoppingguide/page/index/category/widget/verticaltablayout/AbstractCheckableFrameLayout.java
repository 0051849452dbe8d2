/*
 * Abstract FrameLayout that also implements Checkable and leaves the checked-state methods to
 * subclasses; it has only the Context constructor.
 */
package com.selvobex.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class AbstractCheckableFrameLayout extends FrameLayout implements Checkable{
    public AbstractCheckableFrameLayout(Context context) {
        super(context);
    }

}
