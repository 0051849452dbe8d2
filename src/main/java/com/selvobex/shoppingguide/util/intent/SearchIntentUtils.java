/*
 * Opens the search screen, always passing a keyword entity and an IntentDataBean carrying the
 * event route, plus fromType as a plain extra.
 */
package com.selvobex.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selvobex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.selvobex.shoppingguide.page.search.GoodsSearchNewActivity;
import com.lordatix.lib_base.entity.IntentDataBean;

public class SearchIntentUtils {

    public static void goToSearch(Activity activity, String fromType, String eventRoute,
                                  Goods_Search_Hot_New keywordEntity) {
        Intent intent = new Intent(activity, GoodsSearchNewActivity.class);
        Bundle bundle = new Bundle();
        // A keyword with a non-empty name is forwarded as is. A null entity or empty name is
        // replaced by a placeholder whose name and description are 搜索, so the bundle always holds
        // a keyword.
        if (keywordEntity != null && keywordEntity.getName() != null
                && !keywordEntity.getName().equals("")) {
            bundle.putSerializable("intent_search_data_from", keywordEntity);
            IntentDataBean dataBean = new IntentDataBean();
            dataBean.setEventRoute(eventRoute);
            bundle.putSerializable("intentBean", dataBean);
        }else{
            Goods_Search_Hot_New temp = new Goods_Search_Hot_New();
            temp.setDescribe("搜索");
            temp.setName("搜索");
            temp.setType(0);
            temp.setAssign(1);
            IntentDataBean dataBean = new IntentDataBean();
            dataBean.setEventRoute(eventRoute);
            bundle.putSerializable("intentBean", dataBean);
            bundle.putSerializable("intent_search_data_from", temp);
        }
        // If the search screen is already in this task, the activities above it are cleared before
        // it receives this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("INTENT_FROM_TYPE", fromType);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
