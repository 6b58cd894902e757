/*
 * Builds navigation data from Android string and typed-array resources, and resolves a single
 * entry back from its id. The getDataList methods each return a list of NavigationSubItem parents,
 * some carrying NavigationSubItemSub children. Their ids are formed by joining, as text, the
 * caller's title_id, a section code and the array index. getItemFullData and getItemSubFullData
 * rebuild those same id strings from fixed title_id values and scan the resource arrays for a
 * match. Nothing is cached between calls; every method rereads resources through the Context it is
 * given.
 */
package com.priravik.helper;

import android.content.Context;
import android.content.res.TypedArray;

import com.priravik.R;
import com.priravik.model.NavigationSubItem;
import com.priravik.model.NavigationSubItemSub;

import java.util.ArrayList;

/**
 * Holds only static methods and no fields, so the methods can be called in any order and any
 * number of times, and each call builds new lists and items.
 */
public class DataArrayList {

    /**
     * Builds fifteen sections with codes "00" to "014". Each section is a parent titled from a
     * rog_nuskhe_N string. Its children come from the parallel rog_nuskheN value array, the
     * rog_nuskhe_descN array and, for every section but 1, the rog_nuskheN_image array. Parent ids
     * are parsed to int and child ids stay strings. With title_id 10003, section 10 becomes parent
     * 10003010 and its child 2 becomes "100030102". Codes 10 to 14 are written with a leading
     * zero, and getItemSubFullData uses the same "010" to "014" spelling.
     */
    public static ArrayList<NavigationSubItem> getDataList1(Context context, int title_id) {

        // Sections are appended in code order, so a parent's position in this list equals its
        // section number.
        ArrayList<NavigationSubItem> subList = new ArrayList<>();
        // These scratch variables are reused across sections. Every section reassigns the value
        // and description arrays before reading them, and only sections that call setImage
        // reassign the image array first.
        ArrayList<NavigationSubItemSub> subSubList;
        String[] subItemArrayVal;
        String[] subItemArrayDesc;
        TypedArray subItemArrayImage;

        // ROG NUSKHE 0
        NavigationSubItem list = new NavigationSubItem();
        // The id is built by string concatenation, not arithmetic: title_id 10003 gives "1000300",
        // which parses to 1000300. A title_id long enough to push the text past Integer.MAX_VALUE
        // (2147483647) makes parseInt throw NumberFormatException.
        list.setId(Integer.parseInt(title_id + "00"));
        list.setTitle(context.getResources().getString(R.string.rog_nuskhe_0));

        // Each section gets a new child list, so no two parents share children.
        subSubList = new ArrayList<>();
        // The value, description and image arrays are parallel: entry i of each describes child i.
        subItemArrayVal = context.getResources().getStringArray(R.array.rog_nuskhe0);
        subItemArrayDesc = context.getResources().getStringArray(R.array.rog_nuskhe_desc0);
        subItemArrayImage = context.getResources().obtainTypedArray(R.array.rog_nuskhe0_image);
        // The loop bound comes from the value array alone. The description array must have at
        // least as many entries, or reading it throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < subItemArrayVal.length; i++) {
            NavigationSubItemSub subItem = new NavigationSubItemSub();
            // Child ids are title_id, then the section code, then the index, e.g. 10003, "00" and
            // 7 give "1000307". They are never parsed, so a long value cannot overflow here.
            subItem.setId(title_id + "00" + i);
            subItem.setTitle(subItemArrayVal[i]);
            subItem.setDesc(subItemArrayDesc[i]);
            // getResourceId returns -1 when the image array has no resource at index i, so an item
            // can carry -1 as its image.
            subItem.setImage(subItemArrayImage.getResourceId(i, -1));
            subSubList.add(subItem);
        }
        // The child list filled above is attached before the parent is appended to the result.
        list.setSubItem(subSubList);

        subList.add(list);

        // ROG NUSKHE 1
        list = new NavigationSubItem();
        list.setId(Integer.parseInt(title_id + "01"));
        // The parent title comes from a single string resource, separate from the children's
        // arrays.
        list.setTitle(context.getResources().getString(R.string.rog_nuskhe_1));

        // Section 1 reads no image array and never calls setImage, so its children keep
        // NavigationSubItemSub's default image value.
        subSubList = new ArrayList<>();
        subItemArrayVal = context.getResources().getStringArray(R.array.rog_nuskhe1);
        subItemArrayDesc = context.getResources().getStringArray(R.array.rog_nuskhe_desc1);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            NavigationSubItemSub subItem = new NavigationSubItemSub();
            // With title_id 10003, child i of this section is "1000301" followed by i, the pattern
            // getItemSubFullData searches for.
            subItem.setId(title_id + "01" + i);
            subItem.setTitle(subItemArrayVal[i]);
            subItem.setDesc(subItemArrayDesc[i]);
            subSubList.add(subItem);
        }
        list.setSubItem(subSubList);
        subList.add(list);

        // ROG NUSKHE 2
        list = new NavigationSubItem();
        list.setId(Integer.parseInt(title_id + "02"));
        list.setTitle(context.getResources().getString(R.string.rog_nuskhe_2));

        subSubList = new ArrayList<>();
        subItemArrayVal = context.getResources().getStringArray(R.array.rog_nuskhe2);
        subItemArrayDesc = context.getResources().getStringArray(R.array.rog_nuskhe_desc2);
        // Sections 2 to 14 repeat the steps of section 0: a title string, then value, description
        // and image arrays named by the section number.
        subItemArrayImage = context.getResources().obtainTypedArray(R.array.rog_nuskhe2_image);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            NavigationSubItemSub subItem = new NavigationSubItemSub();
            subItem.setId(title_id + "02" + i);
            subItem.setTitle(subItemArrayVal[i]);
            subItem.setDesc(subItemArrayDesc[i]);
            subItem.setImage(subItemArrayImage.getResourceId(i, -1));
            subSubList.add(subItem);
        }
        list.setSubItem(subSubList);
        subList.add(list);

        // ROG NUSKHE 3
        list = new NavigationSubItem();
        list.setId(Integer.parseInt(title_id + "03"));
        list.setTitle(context.getResources().getString(R.string.rog_nuskhe_3));

        subSubList = new ArrayList<>();
        subItemArrayVal = context.getResources().getStringArray(R.array.rog_nuskhe3);
        subItemArrayDesc = context.getResources().getStringArray(R.array.rog_nuskhe_desc3);
        subItemArrayImage = context.getResources().obtainTypedArray(R.array.rog_nuskhe3_image);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            NavigationSubItemSub subItem = new NavigationSubItemSub();
            subItem.setId(title_id + "03" + i);
            subItem.setTitle(subItemArrayVal[i]);
            subItem.setDesc(subItemArrayDesc[i]);
            subItem.setImage(subItemArrayImage.getResourceId(i, -1));
            subSubList.add(subItem);
        }
        list.setSubItem(subSubList);
        subList.add(list);

        // ROG NUSKHE 4
        list = new NavigationSubItem();
        list.setId(Integer.parseInt(title_id + "04"));
        list.setTitle(context.getResources().getString(R.string.rog_nuskhe_4));

        subSubList = new ArrayList<>();
        subItemArrayVal = context.getResources().getStringArray(R.array.rog_nuskhe4);
        subItemArrayDesc = context.getResources().getStringArray(R.array.rog_nuskhe_desc4);
        subItemArrayImage = context.getResources().obtainTypedArray(R.array.rog_nuskhe4_image);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            NavigationSubItemSub subItem = new NavigationSubItemSub();
            subItem.setId(title_id + "04" + i);
            subItem.setTitle(subItemArrayVal[i]);
            subItem.setDesc(subItemArrayDesc[i]);
            subItem.setImage(subItemArrayImage.getResourceId(i, -1));
            subSubList.add(subItem);
        }
        list.setSubItem(subSubList);
        subList.add(list);

        // ROG NUSKHE 5
        list = new NavigationSubItem();
        list.setId(Integer.parseInt(title_id + "05"));
        list.setTitle(context.getResources().getString(R.string.rog_nuskhe_5));

        subSubList = new ArrayList<>();
        subItemArrayVal = context.getResources().getStringArray(R.array.rog_nuskhe5);
        subItemArrayDesc = context.getResources().getStringArray(R.array.rog_nuskhe_desc5);
        subItemArrayImage = context.getResources().obtainTypedArray(R.array.rog_nuskhe5_image);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            NavigationSubItemSub subItem = new NavigationSubItemSub();
            subItem.setId(title_id + "05" + i);
            subItem.setTitle(subItemArrayVal[i]);
            subItem.setDesc(subItemArrayDesc[i]);
            subItem.setImage(subItemArrayImage.getResourceId(i, -1));
            subSubList.add(subItem);
        }
        list.setSubItem(subSubList);
        subList.add(list);

        // ROG NUSKHE 6
        list = new NavigationSubItem();
        list.setId(Integer.parseInt(title_id + "06"));
        list.setTitle(context.getResources().getString(R.string.rog_nuskhe_6));

        subSubList = new ArrayList<>();
        subItemArrayVal = context.getResources().getStringArray(R.array.rog_nuskhe6);
        subItemArrayDesc = context.getResources().getStringArray(R.array.rog_nuskhe_desc6);
        subItemArrayImage = context.getResources().obtainTypedArray(R.array.rog_nuskhe6_image);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            NavigationSubItemSub subItem = new NavigationSubItemSub();
            subItem.setId(title_id + "06" + i);
            subItem.setTitle(subItemArrayVal[i]);
            subItem.setDesc(subItemArrayDesc[i]);
            subItem.setImage(subItemArrayImage.getResourceId(i, -1));
            subSubList.add(subItem);
        }
        list.setSubItem(subSubList);
        subList.add(list);

        // ROG NUSKHE 7
        list = new NavigationSubItem();
        list.setId(Integer.parseInt(title_id + "07"));
        list.setTitle(context.getResources().getString(R.string.rog_nuskhe_7));

        subSubList = new ArrayList<>();
        subItemArrayVal = context.getResources().getStringArray(R.array.rog_nuskhe7);
        subItemArrayDesc = context.getResources().getStringArray(R.array.rog_nuskhe_desc7);
        subItemArrayImage = context.getResources().obtainTypedArray(R.array.rog_nuskhe7_image);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            NavigationSubItemSub subItem = new NavigationSubItemSub();
            subItem.setId(title_id + "07" + i);
            subItem.setTitle(subItemArrayVal[i]);
            subItem.setDesc(subItemArrayDesc[i]);
            subItem.setImage(subItemArrayImage.getResourceId(i, -1));
            subSubList.add(subItem);
        }
        list.setSubItem(subSubList);
        subList.add(list);

        // ROG NUSKHE 8
        list = new NavigationSubItem();
        list.setId(Integer.parseInt(title_id + "08"));
        list.setTitle(context.getResources().getString(R.string.rog_nuskhe_8));

        subSubList = new ArrayList<>();
        subItemArrayVal = context.getResources().getStringArray(R.array.rog_nuskhe8);
        subItemArrayDesc = context.getResources().getStringArray(R.array.rog_nuskhe_desc8);
        subItemArrayImage = context.getResources().obtainTypedArray(R.array.rog_nuskhe8_image);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            NavigationSubItemSub subItem = new NavigationSubItemSub();
            subItem.setId(title_id + "08" + i);
            subItem.setTitle(subItemArrayVal[i]);
            subItem.setDesc(subItemArrayDesc[i]);
            subItem.setImage(subItemArrayImage.getResourceId(i, -1));
            subSubList.add(subItem);
        }
        list.setSubItem(subSubList);
        subList.add(list);

        // ROG NUSKHE 9
        list = new NavigationSubItem();
        list.setId(Integer.parseInt(title_id + "09"));
        list.setTitle(context.getResources().getString(R.string.rog_nuskhe_9));

        subSubList = new ArrayList<>();
        subItemArrayVal = context.getResources().getStringArray(R.array.rog_nuskhe9);
        subItemArrayDesc = context.getResources().getStringArray(R.array.rog_nuskhe_desc9);
        subItemArrayImage = context.getResources().obtainTypedArray(R.array.rog_nuskhe9_image);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            NavigationSubItemSub subItem = new NavigationSubItemSub();
            subItem.setId(title_id + "09" + i);
            subItem.setTitle(subItemArrayVal[i]);
            subItem.setDesc(subItemArrayDesc[i]);
            subItem.setImage(subItemArrayImage.getResourceId(i, -1));
            subSubList.add(subItem);
        }
        list.setSubItem(subSubList);
        subList.add(list);

        // ROG NUSKHE 10
        list = new NavigationSubItem();
        // From here the section code has three characters, so the parent id gains a digit: 10003
        // with "010" parses to 10003010.
        list.setId(Integer.parseInt(title_id + "010"));
        list.setTitle(context.getResources().getString(R.string.rog_nuskhe_10));

        subSubList = new ArrayList<>();
        subItemArrayVal = context.getResources().getStringArray(R.array.rog_nuskhe10);
        subItemArrayDesc = context.getResources().getStringArray(R.array.rog_nuskhe_desc10);
        subItemArrayImage = context.getResources().obtainTypedArray(R.array.rog_nuskhe10_image);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            NavigationSubItemSub subItem = new NavigationSubItemSub();
            // The index follows "010" with no separator, so with title_id 10003, child 5 is
            // "100030105".
            subItem.setId(title_id + "010" + i);
            subItem.setTitle(subItemArrayVal[i]);
            subItem.setDesc(subItemArrayDesc[i]);
            subItem.setImage(subItemArrayImage.getResourceId(i, -1));
            subSubList.add(subItem);
        }
        list.setSubItem(subSubList);
        subList.add(list);

        // ROG NUSKHE 11
        list = new NavigationSubItem();
        list.setId(Integer.parseInt(title_id + "011"));
        list.setTitle(context.getResources().getString(R.string.rog_nuskhe_11));

        subSubList = new ArrayList<>();
        subItemArrayVal = context.getResources().getStringArray(R.array.rog_nuskhe11);
        subItemArrayDesc = context.getResources().getStringArray(R.array.rog_nuskhe_desc11);
        subItemArrayImage = context.getResources().obtainTypedArray(R.array.rog_nuskhe11_image);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            NavigationSubItemSub subItem = new NavigationSubItemSub();
            subItem.setId(title_id + "011" + i);
            subItem.setTitle(subItemArrayVal[i]);
            subItem.setDesc(subItemArrayDesc[i]);
            subItem.setImage(subItemArrayImage.getResourceId(i, -1));
            subSubList.add(subItem);
        }
        list.setSubItem(subSubList);
        subList.add(list);


        // ROG NUSKHE 12
        list = new NavigationSubItem();
        // This section uses the same three-character code pattern as sections 10 and 11, giving
        // parent 10003012 for title_id 10003.
        list.setId(Integer.parseInt(title_id + "012"));
        list.setTitle(context.getResources().getString(R.string.rog_nuskhe_12));

        subSubList = new ArrayList<>();
        subItemArrayVal = context.getResources().getStringArray(R.array.rog_nuskhe12);
        subItemArrayDesc = context.getResources().getStringArray(R.array.rog_nuskhe_desc12);
        subItemArrayImage = context.getResources().obtainTypedArray(R.array.rog_nuskhe12_image);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            NavigationSubItemSub subItem = new NavigationSubItemSub();
            subItem.setId(title_id + "012" + i);
            subItem.setTitle(subItemArrayVal[i]);
            subItem.setDesc(subItemArrayDesc[i]);
            subItem.setImage(subItemArrayImage.getResourceId(i, -1));
            subSubList.add(subItem);
        }
        list.setSubItem(subSubList);
        subList.add(list);

        // ROG NUSKHE 13
        list = new NavigationSubItem();
        list.setId(Integer.parseInt(title_id + "013"));
        list.setTitle(context.getResources().getString(R.string.rog_nuskhe_13));

        subSubList = new ArrayList<>();
        subItemArrayVal = context.getResources().getStringArray(R.array.rog_nuskhe13);
        subItemArrayDesc = context.getResources().getStringArray(R.array.rog_nuskhe_desc13);
        subItemArrayImage = context.getResources().obtainTypedArray(R.array.rog_nuskhe13_image);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            NavigationSubItemSub subItem = new NavigationSubItemSub();
            subItem.setId(title_id + "013" + i);
            subItem.setTitle(subItemArrayVal[i]);
            subItem.setDesc(subItemArrayDesc[i]);
            subItem.setImage(subItemArrayImage.getResourceId(i, -1));
            subSubList.add(subItem);
        }
        list.setSubItem(subSubList);
        subList.add(list);

        // ROG NUSKHE 14
        list = new NavigationSubItem();
        list.setId(Integer.parseInt(title_id + "014"));
        list.setTitle(context.getResources().getString(R.string.rog_nuskhe_14));

        subSubList = new ArrayList<>();
        subItemArrayVal = context.getResources().getStringArray(R.array.rog_nuskhe14);
        subItemArrayDesc = context.getResources().getStringArray(R.array.rog_nuskhe_desc14);
        subItemArrayImage = context.getResources().obtainTypedArray(R.array.rog_nuskhe14_image);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            NavigationSubItemSub subItem = new NavigationSubItemSub();
            subItem.setId(title_id + "014" + i);
            subItem.setTitle(subItemArrayVal[i]);
            subItem.setDesc(subItemArrayDesc[i]);
            subItem.setImage(subItemArrayImage.getResourceId(i, -1));
            subSubList.add(subItem);
        }
        list.setSubItem(subSubList);
        subList.add(list);

        // Always returns fifteen parents. A section with an empty value array still contributes a
        // parent, with an empty child list.
        return subList;
    }

    /**
     * Dadima nuskhe
     */
    public static ArrayList<NavigationSubItem> getDataList2(Context context, int title_id) {

        // Builds a flat list: each dadima_nuskhe entry becomes a parent with a title and
        // description and no children.
        ArrayList<NavigationSubItem> subList = new ArrayList<>();
        String[] subItemArrayVal = context.getResources().getStringArray(R.array.dadima_nuskhe);
        String[] subItemArrayDesc = context.getResources().getStringArray(R.array.dadima_nuskhe_desc);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            NavigationSubItem list = new NavigationSubItem();
            // Ids are title_id, then "0", then the index, so title_id 10001 gives 100010, 100011
            // and so on. For i = 12 the text is "10001012", which parses to 10001012.
            // getItemFullData searches for "100010" followed by i.
            list.setId(Integer.parseInt(title_id + "0" + i));
            list.setTitle(subItemArrayVal[i]);
            list.setDesc(subItemArrayDesc[i]);
            subList.add(list);
        }
        return subList;
    }

    /**
     * Beauty problems
     */
    public static ArrayList<NavigationSubItem> getDataList4(Context context, int title_id) {
        // Beauty entries become flat parents, and then one extra hair-problem parent, with its own
        // child list, is appended last.
        ArrayList<NavigationSubItem> subList = new ArrayList<>();
        ArrayList<NavigationSubItemSub> subSubList;
        String[] subItemArrayVal;
        String[] subItemArrayDesc;

        // The beauty arrays are read first, so their parents fill positions 0 to n-1 and the hair
        // parent lands at position n.
        subItemArrayVal = context.getResources().getStringArray(R.array.beauty_problems);
        subItemArrayDesc = context.getResources().getStringArray(R.array.beauty_problems_desc);
        // The description array must be at least as long as the value array, because both are
        // indexed by i.
        for (int i = 0; i < subItemArrayVal.length; i++) {
            NavigationSubItem list = new NavigationSubItem();
            list.setId(Integer.parseInt(title_id + "0" + i));
            list.setTitle(subItemArrayVal[i]);
            list.setDesc(subItemArrayDesc[i]);
            subList.add(list);
        }

        // The hair parent uses the fixed code "020" rather than the next index. With title_id
        // 10002 its id is 10002020, whatever the number of beauty entries.
        NavigationSubItem  list = new NavigationSubItem();
        list.setId(Integer.parseInt(title_id + "020"));
        list.setTitle(context.getResources().getString(R.string.hair_prob));

        subSubList = new ArrayList<>();
        subItemArrayVal = context.getResources().getStringArray(R.array.hair_probs);
        subItemArrayDesc = context.getResources().getStringArray(R.array.hair_prob_desc);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            NavigationSubItemSub subItem = new NavigationSubItemSub();
            // Children use title_id, then "000", then i, a pattern separate from the parent's
            // "020". With title_id 10002, child 3 is "100020003", which getItemSubFullData finds
            // under its "10002000" prefix.
            subItem.setId(title_id + "000" + i);
            subItem.setTitle(subItemArrayVal[i]);
            subItem.setDesc(subItemArrayDesc[i]);
            subSubList.add(subItem);
        }
        list.setSubItem(subSubList);
        subList.add(list);
        // The hair parent is always the final element of the returned list.
        return subList;
    }

    /**
     * Sex problems
     */
    public static ArrayList<NavigationSubItem> getDataList5(Context context, int title_id) {
        // Builds three parents. Codes 00 and 01 carry image-bearing children from the
        // sex_problems0 and sex_problems1 arrays. Code 02 is a leaf whose title and description
        // come from single strings.
        ArrayList<NavigationSubItem> subList = new ArrayList<>();
        ArrayList<NavigationSubItemSub> subSubList;
        String[] subItemArrayVal;
        String[] subItemArrayDesc;
        TypedArray subItemArrayImage;

        // SEX PROBS 0
        NavigationSubItem list = new NavigationSubItem();
        // With title_id 10005, "1000500" parses to 1000500.
        list.setId(Integer.parseInt(title_id + "00"));
        list.setTitle(context.getResources().getString(R.string.sex_prob_0));

        subSubList = new ArrayList<>();
        subItemArrayVal = context.getResources().getStringArray(R.array.sex_problems0);
        subItemArrayDesc = context.getResources().getStringArray(R.array.sex_problems_desc0);
        subItemArrayImage = context.getResources().obtainTypedArray(R.array.sex_problems0_image);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            NavigationSubItemSub subItem = new NavigationSubItemSub();
            // Child ids follow the same title_id, section code and index pattern as getDataList1.
            subItem.setId(title_id + "00" + i);
            subItem.setTitle(subItemArrayVal[i]);
            subItem.setDesc(subItemArrayDesc[i]);
            subItem.setImage(subItemArrayImage.getResourceId(i, -1));
            subSubList.add(subItem);
        }
        // The TypedArray is released once all its resource ids have been read. This must follow
        // the loop, because a recycled TypedArray may not be read again.
        subItemArrayImage.recycle();
        list.setSubItem(subSubList);
        subList.add(list);

        // SEX PROBS 1
        list = new NavigationSubItem();
        list.setId(Integer.parseInt(title_id + "01"));
        list.setTitle(context.getResources().getString(R.string.sex_prob_1));

        subSubList = new ArrayList<>();
        subItemArrayVal = context.getResources().getStringArray(R.array.sex_problems1);
        subItemArrayDesc = context.getResources().getStringArray(R.array.sex_problems_desc1);
        // A new TypedArray is obtained because the previous one was recycled above.
        subItemArrayImage = context.getResources().obtainTypedArray(R.array.sex_problems1_image);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            NavigationSubItemSub subItem = new NavigationSubItemSub();
            subItem.setId(title_id + "01" + i);
            subItem.setTitle(subItemArrayVal[i]);
            subItem.setDesc(subItemArrayDesc[i]);
            subItem.setImage(subItemArrayImage.getResourceId(i, -1));
            subSubList.add(subItem);
        }
        subItemArrayImage.recycle();

        list.setSubItem(subSubList);
        subList.add(list);

        // SEX PROBS 2
        list = new NavigationSubItem();
        // This parses to 1000502 for title_id 10005, the fixed id that getItemFullData checks.
        list.setId(Integer.parseInt(title_id + "02"));
        list.setTitle(context.getResources().getString(R.string.sex_prob_2));
        // This parent gets a description but no child list, because setSubItem is never called for
        // it.
        list.setDesc(context.getResources().getString(R.string.sex_prob_2_desc));
        subList.add(list);
        return subList;
    }

    /**
     * Child problems
     */
    public static ArrayList<NavigationSubItem> getDataList6(Context context, int title_id) {

        // Builds a flat list of child_problems entries with images. Ids are title_id, then "0",
        // then i, e.g. "100040" followed by i for title_id 10004, matching the CHILD PROBS lookup.
        ArrayList<NavigationSubItem> subList = new ArrayList<>();
        String[] subItemArrayVal = context.getResources().getStringArray(R.array.child_problems);
        String[] subItemArrayDesc = context.getResources().getStringArray(R.array.child_problems_desc);
        // The image array is obtained once for the whole list, because all entries share it.
        TypedArray subItemArrayImage = context.getResources().obtainTypedArray(R.array.child_problems_image);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            NavigationSubItem list = new NavigationSubItem();
            list.setId(Integer.parseInt(title_id + "0" + i));
            list.setTitle(subItemArrayVal[i]);
            list.setDesc(subItemArrayDesc[i]);
            // -1 marks an index with no image resource.
            list.setImage(subItemArrayImage.getResourceId(i, -1));
            subList.add(list);
        }
        // The array is recycled only after the loop has copied every resource id into the items,
        // which keep plain ints and no longer need it.
        subItemArrayImage.recycle();
        return subList;
    }

    /**
     * Resolves a parent id. It covers getDataList2 built with title_id 10001, getDataList4's
     * beauty entries with 10002, getDataList6 with 10004, and getDataList5's code 02 with 10005.
     * Each section rebuilds candidate ids and compares them with id; a match fills obj. A break
     * leaves only that section's loop, so later sections are still scanned and can overwrite
     * earlier values. With no match, the object is returned without any setter having been called.
     */
    public static NavigationSubItem getItemFullData(Context context, String id) {
        // The object is filled in place by whichever section matches, and the last matching
        // section's values win.
        NavigationSubItem obj = new NavigationSubItem();
        String[] subItemArrayVal;
        String[] subItemArrayDesc;
        TypedArray subItemArrayImage;

        //DADIMA  DATA
        subItemArrayVal = context.getResources().getStringArray(R.array.dadima_nuskhe);
        // Each call reloads the arrays from resources; nothing is kept from the list builders.
        subItemArrayDesc = context.getResources().getStringArray(R.array.dadima_nuskhe_desc);
        // The candidate "100010" followed by i equals getDataList2's id when title_id is 10001;
        // index 3 gives "1000103".
        for (int i = 0; i < subItemArrayVal.length; i++) {
            String myId = "100010" + i;
            // String.valueOf turns a null id into the text "null", which matches no candidate, so
            // a null id yields an unfilled object. On these digit strings equalsIgnoreCase behaves
            // like equals.
            if (String.valueOf(id).equalsIgnoreCase(myId)) {
                obj.setId(Integer.parseInt(myId));
                obj.setTitle(subItemArrayVal[i]);
                obj.setDesc(subItemArrayDesc[i]);
                // The break stops this section only; execution continues into the beauty and child
                // sections.
                break;
            }
        }

        // BEAUTY PROBS
        subItemArrayVal = context.getResources().getStringArray(R.array.beauty_problems);
        subItemArrayDesc = context.getResources().getStringArray(R.array.beauty_problems_desc);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            // These candidates match getDataList4's flat beauty parents built with title_id 10002;
            // index 4 gives "1000204".
            String myId = "100020" + i;
            if (String.valueOf(id).equalsIgnoreCase(myId)) {
                obj.setId(Integer.parseInt(myId));
                obj.setTitle(subItemArrayVal[i]);
                obj.setDesc(subItemArrayDesc[i]);
                break;
            }
        }

        // CHILD PROBS
        subItemArrayVal = context.getResources().getStringArray(R.array.child_problems);
        subItemArrayDesc = context.getResources().getStringArray(R.array.child_problems_desc);
        // Image ids are read only here, because the child section is the only parent group in this
        // method that has images.
        subItemArrayImage = context.getResources().obtainTypedArray(R.array.child_problems_image);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            String myId = "100040" + i;
            if (String.valueOf(id).equalsIgnoreCase(myId)) {
                obj.setId(Integer.parseInt(myId));
                obj.setTitle(subItemArrayVal[i]);
                obj.setDesc(subItemArrayDesc[i]);
                obj.setImage(subItemArrayImage.getResourceId(i, -1));
                break;
            }
        }
        // The array is recycled after the loop whether or not a match was found.
        subItemArrayImage.recycle();

        // SEX PROBS 2
        if (String.valueOf(id).equalsIgnoreCase("1000502")) {
            // id equals "1000502" inside this branch, so parseInt cannot fail.
            obj.setId(Integer.parseInt(id));
            obj.setTitle(context.getResources().getString(R.string.sex_prob_2));
            obj.setDesc(context.getResources().getString(R.string.sex_prob_2_desc));
        }
        return obj;
    }

    /**
     * Resolves a child id. It covers getDataList1 built with title_id 10003, getDataList4's hair
     * children with 10002, and getDataList5's sections 00 and 01 with 10005. It uses the same
     * scan-and-overwrite approach as getItemFullData, but ids stay strings. Images are set
     * wherever the source section has an image array. Every section is read even after a match, so
     * each call loads all eighteen groups of arrays.
     */
    public static NavigationSubItemSub getItemSubFullData(Context context, String id) {
        NavigationSubItemSub obj = new NavigationSubItemSub();
        String[] subItemArrayVal;
        String[] subItemArrayDesc;
        TypedArray subItemArrayImage;

        // ROG NUSKHE 0
        subItemArrayVal = context.getResources().getStringArray(R.array.rog_nuskhe0);
        // Each section reloads its arrays here rather than sharing them with getDataList1, so both
        // methods must name the same resources for a lookup to return what the list showed.
        subItemArrayDesc = context.getResources().getStringArray(R.array.rog_nuskhe_desc0);
        subItemArrayImage = context.getResources().obtainTypedArray(R.array.rog_nuskhe0_image);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            // The prefix "1000300" is title_id 10003 plus section code "00", so child 4 of section
            // 0 is "10003004".
            String myId = "1000300" + i;
            if (String.valueOf(id).equalsIgnoreCase(myId)) {
                // The candidate string itself is stored, without parsing, so long ids cannot
                // overflow here.
                obj.setId(myId);
                obj.setTitle(subItemArrayVal[i]);
                obj.setDesc(subItemArrayDesc[i]);
                obj.setImage(subItemArrayImage.getResourceId(i, -1));
                break;
            }
        }

        // ROG NUSKHE 1
        subItemArrayVal = context.getResources().getStringArray(R.array.rog_nuskhe1);
        subItemArrayDesc = context.getResources().getStringArray(R.array.rog_nuskhe_desc1);
        // Section 1 has no image array, as in getDataList1, so a match here leaves the image
        // unset.
        for (int i = 0; i < subItemArrayVal.length; i++) {
            String myId = "1000301" + i;
            if (String.valueOf(id).equalsIgnoreCase(myId)) {
                obj.setId(myId);
                obj.setTitle(subItemArrayVal[i]);
                obj.setDesc(subItemArrayDesc[i]);
                break;
            }
        }

        // ROG NUSKHE 2
        subItemArrayVal = context.getResources().getStringArray(R.array.rog_nuskhe2);
        subItemArrayDesc = context.getResources().getStringArray(R.array.rog_nuskhe_desc2);
        subItemArrayImage = context.getResources().obtainTypedArray(R.array.rog_nuskhe2_image);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            String myId = "1000302" + i;
            if (String.valueOf(id).equalsIgnoreCase(myId)) {
                obj.setId(myId);
                obj.setTitle(subItemArrayVal[i]);
                obj.setDesc(subItemArrayDesc[i]);
                obj.setImage(subItemArrayImage.getResourceId(i, -1));
                break;
            }
        }

        // ROG NUSKHE 3
        subItemArrayVal = context.getResources().getStringArray(R.array.rog_nuskhe3);
        subItemArrayDesc = context.getResources().getStringArray(R.array.rog_nuskhe_desc3);
        subItemArrayImage = context.getResources().obtainTypedArray(R.array.rog_nuskhe3_image);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            String myId = "1000303" + i;
            if (String.valueOf(id).equalsIgnoreCase(myId)) {
                obj.setId(myId);
                obj.setTitle(subItemArrayVal[i]);
                obj.setDesc(subItemArrayDesc[i]);
                obj.setImage(subItemArrayImage.getResourceId(i, -1));
                break;
            }
        }

        // ROG NUSKHE 4
        subItemArrayVal = context.getResources().getStringArray(R.array.rog_nuskhe4);
        subItemArrayDesc = context.getResources().getStringArray(R.array.rog_nuskhe_desc4);
        subItemArrayImage = context.getResources().obtainTypedArray(R.array.rog_nuskhe4_image);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            String myId = "1000304" + i;
            if (String.valueOf(id).equalsIgnoreCase(myId)) {
                obj.setId(myId);
                obj.setTitle(subItemArrayVal[i]);
                obj.setDesc(subItemArrayDesc[i]);
                obj.setImage(subItemArrayImage.getResourceId(i, -1));
                break;
            }
        }

        // ROG NUSKHE 5
        subItemArrayVal = context.getResources().getStringArray(R.array.rog_nuskhe5);
        subItemArrayDesc = context.getResources().getStringArray(R.array.rog_nuskhe_desc5);
        subItemArrayImage = context.getResources().obtainTypedArray(R.array.rog_nuskhe5_image);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            String myId = "1000305" + i;
            if (String.valueOf(id).equalsIgnoreCase(myId)) {
                obj.setId(myId);
                obj.setTitle(subItemArrayVal[i]);
                obj.setDesc(subItemArrayDesc[i]);
                obj.setImage(subItemArrayImage.getResourceId(i, -1));
                break;
            }
        }

        // ROG NUSKHE 6
        subItemArrayVal = context.getResources().getStringArray(R.array.rog_nuskhe6);
        subItemArrayDesc = context.getResources().getStringArray(R.array.rog_nuskhe_desc6);
        subItemArrayImage = context.getResources().obtainTypedArray(R.array.rog_nuskhe6_image);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            String myId = "1000306" + i;
            if (String.valueOf(id).equalsIgnoreCase(myId)) {
                obj.setId(myId);
                obj.setTitle(subItemArrayVal[i]);
                obj.setDesc(subItemArrayDesc[i]);
                obj.setImage(subItemArrayImage.getResourceId(i, -1));
                break;
            }
        }

        // ROG NUSKHE 7
        subItemArrayVal = context.getResources().getStringArray(R.array.rog_nuskhe7);
        subItemArrayDesc = context.getResources().getStringArray(R.array.rog_nuskhe_desc7);
        subItemArrayImage = context.getResources().obtainTypedArray(R.array.rog_nuskhe7_image);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            String myId = "1000307" + i;
            if (String.valueOf(id).equalsIgnoreCase(myId)) {
                obj.setId(myId);
                obj.setTitle(subItemArrayVal[i]);
                obj.setDesc(subItemArrayDesc[i]);
                obj.setImage(subItemArrayImage.getResourceId(i, -1));
                break;
            }
        }

        // ROG NUSKHE 8
        subItemArrayVal = context.getResources().getStringArray(R.array.rog_nuskhe8);
        subItemArrayDesc = context.getResources().getStringArray(R.array.rog_nuskhe_desc8);
        subItemArrayImage = context.getResources().obtainTypedArray(R.array.rog_nuskhe8_image);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            String myId = "1000308" + i;
            if (String.valueOf(id).equalsIgnoreCase(myId)) {
                obj.setId(myId);
                obj.setTitle(subItemArrayVal[i]);
                obj.setDesc(subItemArrayDesc[i]);
                obj.setImage(subItemArrayImage.getResourceId(i, -1));
                break;
            }
        }

        // ROG NUSKHE 9
        subItemArrayVal = context.getResources().getStringArray(R.array.rog_nuskhe9);
        subItemArrayDesc = context.getResources().getStringArray(R.array.rog_nuskhe_desc9);
        subItemArrayImage = context.getResources().obtainTypedArray(R.array.rog_nuskhe9_image);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            String myId = "1000309" + i;
            if (String.valueOf(id).equalsIgnoreCase(myId)) {
                obj.setId(myId);
                obj.setTitle(subItemArrayVal[i]);
                obj.setDesc(subItemArrayDesc[i]);
                obj.setImage(subItemArrayImage.getResourceId(i, -1));
                break;
            }
        }

        // ROG NUSKHE 10
        subItemArrayVal = context.getResources().getStringArray(R.array.rog_nuskhe10);
        subItemArrayDesc = context.getResources().getStringArray(R.array.rog_nuskhe_desc10);
        subItemArrayImage = context.getResources().obtainTypedArray(R.array.rog_nuskhe10_image);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            // Sections 10 to 14 use getDataList1's three-character codes, so child 0 of section 10
            // is "100030100".
            String myId = "10003010" + i;
            if (String.valueOf(id).equalsIgnoreCase(myId)) {
                obj.setId(myId);
                obj.setTitle(subItemArrayVal[i]);
                obj.setDesc(subItemArrayDesc[i]);
                obj.setImage(subItemArrayImage.getResourceId(i, -1));
                break;
            }
        }

        // ROG NUSKHE 11
        subItemArrayVal = context.getResources().getStringArray(R.array.rog_nuskhe11);
        subItemArrayDesc = context.getResources().getStringArray(R.array.rog_nuskhe_desc11);
        subItemArrayImage = context.getResources().obtainTypedArray(R.array.rog_nuskhe11_image);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            String myId = "10003011" + i;
            if (String.valueOf(id).equalsIgnoreCase(myId)) {
                obj.setId(myId);
                obj.setTitle(subItemArrayVal[i]);
                obj.setDesc(subItemArrayDesc[i]);
                obj.setImage(subItemArrayImage.getResourceId(i, -1));
                break;
            }
        }

        // ROG NUSKHE 12
        subItemArrayVal = context.getResources().getStringArray(R.array.rog_nuskhe12);
        subItemArrayDesc = context.getResources().getStringArray(R.array.rog_nuskhe_desc12);
        subItemArrayImage = context.getResources().obtainTypedArray(R.array.rog_nuskhe12_image);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            String myId = "10003012" + i;
            if (String.valueOf(id).equalsIgnoreCase(myId)) {
                obj.setId(myId);
                obj.setTitle(subItemArrayVal[i]);
                obj.setDesc(subItemArrayDesc[i]);
                obj.setImage(subItemArrayImage.getResourceId(i, -1));
                break;
            }
        }

        // ROG NUSKHE 13
        subItemArrayVal = context.getResources().getStringArray(R.array.rog_nuskhe13);
        subItemArrayDesc = context.getResources().getStringArray(R.array.rog_nuskhe_desc13);
        subItemArrayImage = context.getResources().obtainTypedArray(R.array.rog_nuskhe13_image);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            String myId = "10003013" + i;
            if (String.valueOf(id).equalsIgnoreCase(myId)) {
                obj.setId(myId);
                obj.setTitle(subItemArrayVal[i]);
                obj.setDesc(subItemArrayDesc[i]);
                obj.setImage(subItemArrayImage.getResourceId(i, -1));
                break;
            }
        }

        // ROG NUSKHE 14
        subItemArrayVal = context.getResources().getStringArray(R.array.rog_nuskhe14);
        subItemArrayDesc = context.getResources().getStringArray(R.array.rog_nuskhe_desc14);
        subItemArrayImage = context.getResources().obtainTypedArray(R.array.rog_nuskhe14_image);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            String myId = "10003014" + i;
            if (String.valueOf(id).equalsIgnoreCase(myId)) {
                obj.setId(myId);
                obj.setTitle(subItemArrayVal[i]);
                obj.setDesc(subItemArrayDesc[i]);
                obj.setImage(subItemArrayImage.getResourceId(i, -1));
                break;
            }
        }

        // HAIR PROBS
        subItemArrayVal = context.getResources().getStringArray(R.array.hair_probs);
        subItemArrayDesc = context.getResources().getStringArray(R.array.hair_prob_desc);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            // getDataList4 builds hair children as title_id, then "000", then i, so with title_id
            // 10002 they are "10002000" followed by i; child 1 is "100020001".
            String myId = "10002000" + i;
            if (String.valueOf(id).equalsIgnoreCase(myId)) {
                obj.setId(myId);
                obj.setTitle(subItemArrayVal[i]);
                obj.setDesc(subItemArrayDesc[i]);
                break;
            }
        }

        // Sex Problems 0
        subItemArrayVal = context.getResources().getStringArray(R.array.sex_problems0);
        subItemArrayDesc = context.getResources().getStringArray(R.array.sex_problems_desc0);
        subItemArrayImage = context.getResources().obtainTypedArray(R.array.sex_problems0_image);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            // These are sections 00 and 01 of getDataList5 with title_id 10005. Child 2 of section
            // 00 is "1000502", the same digits as the leaf parent id checked in getItemFullData,
            // so the caller's choice of method decides which entry is returned.
            String myId = "1000500" + i;
            if (String.valueOf(id).equalsIgnoreCase(myId)) {
                obj.setId(myId);
                obj.setTitle(subItemArrayVal[i]);
                obj.setDesc(subItemArrayDesc[i]);
                obj.setImage(subItemArrayImage.getResourceId(i, -1));
                break;
            }
        }

        // Sex Problems 1
        subItemArrayVal = context.getResources().getStringArray(R.array.sex_problems1);
        subItemArrayDesc = context.getResources().getStringArray(R.array.sex_problems_desc1);
        subItemArrayImage = context.getResources().obtainTypedArray(R.array.sex_problems1_image);
        for (int i = 0; i < subItemArrayVal.length; i++) {
            // The prefix is title_id 10005 plus code "01", so child 0 of this section is
            // "10005010".
            String myId = "1000501" + i;
            if (String.valueOf(id).equalsIgnoreCase(myId)) {
                obj.setId(myId);
                obj.setTitle(subItemArrayVal[i]);
                obj.setDesc(subItemArrayDesc[i]);
                obj.setImage(subItemArrayImage.getResourceId(i, -1));
                break;
            }
        }


        // The object is returned as is when nothing matched, so the caller receives an object on
        // which no setter was called.
        return obj;
    }
}
