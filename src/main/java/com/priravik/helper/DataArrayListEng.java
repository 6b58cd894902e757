/*
 * Builds the English navigation lists from resources looked up by name at run time. Text arrays
 * and strings get the suffix "_eng" added to the given base name, while image arrays are looked up
 * by the exact name given. Each public method returns either flat entries or groups of children.
 * The ids are built by joining decimal strings, so an entry's id depends on title_id, a suffix and
 * its index.
 */
package com.priravik.helper;

import android.content.Context;
import android.content.res.TypedArray;

import com.priravik.model.NavigationSubItem;
import com.priravik.model.NavigationSubItemSub;

import java.util.ArrayList;

/**
 * The English twin of DataArrayList's lists: the same groups and the same ids, read from the
 * arrays and strings whose names end in "_eng". The images are shared by both languages.
 */
public class DataArrayListEng {

    /**
     * getIdentifier returns 0 when no resource of that name and type exists, and the getString or
     * getStringArray call that follows then throws Resources.NotFoundException.
     */
    private static int resource(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Text names always get "_eng" appended: "sex_prob_2" reads the string named sex_prob_2_eng.
     */
    private static String string(Context context, String name) {
        return context.getResources().getString(resource(context, "string", name + "_eng"));
    }

    /**
     * Array names get "_eng" too; image arrays do not pass through here.
     */
    private static String[] array(Context context, String name) {
        return context.getResources().getStringArray(resource(context, "array", name + "_eng"));
    }

    /**
     * One flat entry per title, id title_id + "0" + index, with its image when images is given.
     */
    private static ArrayList<NavigationSubItem> flatList(Context context, int title_id, String values, String descs, String images) {
        ArrayList<NavigationSubItem> subList = new ArrayList<>();
        String[] subItemArrayVal = array(context, values);
        String[] subItemArrayDesc = array(context, descs);
        // Image arrays are read by their own names, with no "_eng" added; null means the entries
        // get no image.
        TypedArray subItemArrayImage = images == null ? null : context.getResources().obtainTypedArray(resource(context, "array", images));
        // The loop runs over the title array, so the description array must be at least as long,
        // or indexing throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < subItemArrayVal.length; i++) {
            NavigationSubItem list = new NavigationSubItem();
            // The id joins digits as text. For example, title_id 5 and i 3 give "503", which is
            // 503. Digits beyond the int range make parseInt throw NumberFormatException.
            list.setId(Integer.parseInt(title_id + "0" + i));
            list.setTitle(subItemArrayVal[i]);
            list.setDesc(subItemArrayDesc[i]);
            if (subItemArrayImage != null)
                list.setImage(subItemArrayImage.getResourceId(i, -1));
            subList.add(list);
        }
        // TypedArrays must be recycled after use; the ids were copied out in the loop above.
        if (subItemArrayImage != null)
            subItemArrayImage.recycle();
        return subList;
    }

    /**
     * One group, id title_id + suffix, whose children have the ids title_id + childSuffix + index.
     */
    private static NavigationSubItem group(Context context, int title_id, String suffix, String childSuffix, String title,
                                           String values, String descs, String images) {
        NavigationSubItem list = new NavigationSubItem();
        // For example, title_id 5 with suffix "03" gives id 503.
        list.setId(Integer.parseInt(title_id + suffix));
        list.setTitle(string(context, title));
        ArrayList<NavigationSubItemSub> subSubList = new ArrayList<>();
        String[] subItemArrayVal = array(context, values);
        String[] subItemArrayDesc = array(context, descs);
        TypedArray subItemArrayImage = images == null ? null : context.getResources().obtainTypedArray(resource(context, "array", images));
        for (int i = 0; i < subItemArrayVal.length; i++) {
            NavigationSubItemSub subItem = new NavigationSubItemSub();
            // int + String makes this a string concatenation with no parse. For example, title_id
            // 5, childSuffix "03" and i 0 give "5030".
            subItem.setId(title_id + childSuffix + i);
            subItem.setTitle(subItemArrayVal[i]);
            subItem.setDesc(subItemArrayDesc[i]);
            if (subItemArrayImage != null)
                subItem.setImage(subItemArrayImage.getResourceId(i, -1));
            subSubList.add(subItem);
        }
        if (subItemArrayImage != null)
            subItemArrayImage.recycle();
        list.setSubItem(subSubList);
        return list;
    }

    /**
     * Rog nuskhe: groups 0 to 14; group 1 has no images.
     */
    public static ArrayList<NavigationSubItem> getDataList1(Context context, int title_id) {
        ArrayList<NavigationSubItem> subList = new ArrayList<>();
        // 15 groups, g from 0 to 14. Suffix "0" + g gives ids of different lengths: with title_id
        // 5, g 3 gives 503, and g 12 gives 5012.
        for (int g = 0; g <= 14; g++) {
            subList.add(group(context, title_id, "0" + g, "0" + g, "rog_nuskhe_" + g, "rog_nuskhe" + g,
                    "rog_nuskhe_desc" + g, g == 1 ? null : "rog_nuskhe" + g + "_image"));
        }
        return subList;
    }

    /**
     * Dadima nuskhe
     */
    public static ArrayList<NavigationSubItem> getDataList2(Context context, int title_id) {
        return flatList(context, title_id, "dadima_nuskhe", "dadima_nuskhe_desc", null);
    }

    /**
     * Beauty problems, then the hair group
     */
    public static ArrayList<NavigationSubItem> getDataList4(Context context, int title_id) {
        ArrayList<NavigationSubItem> subList = flatList(context, title_id, "beauty_problems", "beauty_problems_desc", null);
        // The hair group comes after the flat entries. With title_id 4 its id is 4020, its
        // children are "40000", "40001" and so on, and the flat entries are 400, 401 and so on.
        subList.add(group(context, title_id, "020", "000", "hair_prob", "hair_probs", "hair_prob_desc", null));
        return subList;
    }

    /**
     * Sex problems: two groups and one entry of its own
     */
    public static ArrayList<NavigationSubItem> getDataList5(Context context, int title_id) {
        ArrayList<NavigationSubItem> subList = new ArrayList<>();
        subList.add(group(context, title_id, "00", "00", "sex_prob_0", "sex_problems0", "sex_problems_desc0", "sex_problems0_image"));
        subList.add(group(context, title_id, "01", "01", "sex_prob_1", "sex_problems1", "sex_problems_desc1", "sex_problems1_image"));
        // The third entry has no children; it carries its own description and the id title_id +
        // "02".
        NavigationSubItem list = new NavigationSubItem();
        list.setId(Integer.parseInt(title_id + "02"));
        list.setTitle(string(context, "sex_prob_2"));
        list.setDesc(string(context, "sex_prob_2_desc"));
        subList.add(list);
        return subList;
    }

    /**
     * Child problems
     */
    public static ArrayList<NavigationSubItem> getDataList6(Context context, int title_id) {
        return flatList(context, title_id, "child_problems", "child_problems_desc", "child_problems_image");
    }
}
