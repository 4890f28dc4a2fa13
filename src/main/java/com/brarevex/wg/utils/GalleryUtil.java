/*
 * Builds lists of UrlBean entries from image/video layouts, plain URLs or URL-name pairs, and
 * opens GalleryActivity with them. Each entry point gathers the beans and picks the start
 * position. It then puts the list under "list" and the position under "index" in the intent before
 * starting the activity and calling IntentUtil.startAnim. For a layout, the network list is used
 * when it is non-null, otherwise the local upload list. The first UrlBean argument is 1 for
 * network entries; for uploads it is 0 in offline mode and 1 otherwise. Empty URLs are skipped,
 * and an empty result shows a toast instead of opening the gallery.
 */
package com.brarevex.wg.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;

import com.brarevex.wg.modle.bean.other.UrlBean;
import com.brarevex.wg.ui.activity.GalleryActivity;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.debug.DebugUtil;

import java.util.ArrayList;
import java.util.List;

public class GalleryUtil {


    /**
     * Layouts are read in argument order, so gallery pages follow that order. Each network entry
     * carries its layout's name.
     */
    public static void toGallery(Activity activity, String currentUrl, ImgVideoLayout... layouts) {
        List<UrlBean> beans = new ArrayList<>();
        for (ImgVideoLayout layout : layouts) {
            List<String> netList = layout.getNetList();
            if (netList != null) {
                for (String url : netList) {
                    if (!TextUtils.isEmpty (url)) {
                        String name = layout.getName ();
                        beans.add (new UrlBean (1, url,name));
                    }
                }
            } else {
                ArrayList<String> list = layout.getLocalUploadList();
                if (list != null) {
                    ArrayList<String> localList = layout.getLocalList();
                    boolean offLineModel = layout.isOffLineModel ();
                    // An index loop is used because i serves both as the entry's slot and as the
                    // key into the parallel local list.
                    for (int i = 0;i<list.size();i++) {
                        String url = list.get(i);
                        if (!TextUtils.isEmpty (url)) {
                            // parentId and i tie the entry back to its layout and slot. i also
                            // counts skipped empty URLs, so for uploads ["", "b"] the entry "b"
                            // gets slot 1.
                            int parentId = layout.hashCode ();
                            String localPath = "";
                            // localPath stays "" when there is no local list or the local list is
                            // shorter than the upload list.
                            if (localList!=null){
                                if (i<localList.size()){
                                    localPath = localList.get(i);
                                }
                            }
                            beans.add (new UrlBean (offLineModel?0:1, url,layout.getName (),parentId,i,localPath));

                        }
                    }
                }
            }
        }
        if(beans.size() == 0){
            DebugUtil.toast("无数据~");
            return;
        }
        // The gallery starts at the first bean whose url equals currentUrl, and at 0 if none
        // matches. currentUrl must not be null, since equals is called on it.
        int index = 0;
        for (int i = 0; i < beans.size(); i++) {
            if (currentUrl.equals(beans.get(i).url)) {
                index = i;
                break;
            }
        }
        Intent intent = new Intent(activity, GalleryActivity.class);
        // beans is created as an ArrayList, so this cast succeeds; it is there only to fit
        // putParcelableArrayListExtra's parameter type.
        intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) beans);
        intent.putExtra("index", index);
        activity.startActivity(intent);
        IntentUtil.startAnim (activity);
    }

    /**
     * Gathers entries the same way as toGallery, but from a List. The beans carry only the flag
     * and URL: no name, parent id, slot or local path.
     */
    public static void toGalleryWithArray(Activity activity, String currentUrl,List<ImgVideoLayout> layouts) {
        List<UrlBean> beans = new ArrayList<>();
        for (ImgVideoLayout layout : layouts) {
            List<String> netList = layout.getNetList();
            if (netList != null) {
                for (String url : netList) {
                    if (!TextUtils.isEmpty (url)) {
                        beans.add (new UrlBean (1, url));
                    }
                }
            } else {
                ArrayList<String> list = layout.getLocalUploadList();
                if (list != null) {
                    boolean offLineModel = layout.isOffLineModel ();
                    for (String url : list) {
                        if (!TextUtils.isEmpty (url)) {
                            beans.add (new UrlBean (offLineModel?0:1, url));
                        }
                    }
                }
            }
        }
        if(beans.size() == 0){
            DebugUtil.toast("无数据~");
            return;
        }
        int index = 0;
        for (int i = 0; i < beans.size(); i++) {
            if (currentUrl.equals(beans.get(i).url)) {
                index = i;
                break;
            }
        }
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) beans);
        intent.putExtra("index", index);
        activity.startActivity(intent);
        IntentUtil.startAnim (activity);
    }

    // 可大图预览多个图片
    public static void toManyPic(Activity activity, int index, List<String> list){
        List<UrlBean> beans = new ArrayList<>();
        for (String url:list){
            beans.add (new UrlBean (url.contains("http")?1:0, url));
        }
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) beans);
        intent.putExtra("index", index);
        activity.startActivity(intent);
        IntentUtil.startAnim (activity);
    }

    // 可大图预览1个图片
    public static void toOnePic(Activity activity, String url){
        List<UrlBean> beans = new ArrayList<>();
        beans.add (new UrlBean (url.contains("http")?1:0, url));
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) beans);
        intent.putExtra("index", 0);
        activity.startActivity(intent);
        IntentUtil.startAnim (activity);
    }
    // 可大图预览1个图片，带名称和本地路径
    public static void toOnePicByEdit(Activity activity, String url,String name,String localPath){
        List<UrlBean> beans = new ArrayList<>();
        // The activity's hash code is used as the parent id and 0 as the slot, alongside the given
        // name and local path.
        beans.add (new UrlBean (url.contains("http")?1:0, url,name,activity.hashCode (),0,localPath));
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) beans);
        intent.putExtra("index", 0);
        activity.startActivity(intent);
        IntentUtil.startAnim (activity);
    }


    /**
     * Layout beans come first. After them, each pair with a non-empty first element adds one bean,
     * with pair.first as the URL and pair.second as the name. If a currentUrl appears both in a
     * layout and in a pair, the layout entry is found first.
     */
    public static void toGallery(Activity activity, String currentUrl, List<Pair<String, String>> pairs,ImgVideoLayout... layouts) {
        List<UrlBean> beans = new ArrayList<>();
        for (ImgVideoLayout layout : layouts) {
            List<String> netList = layout.getNetList();
            if (netList != null) {
                for (String url : netList) {
                    if (!TextUtils.isEmpty (url)) {
                        String name = layout.getName ();
                        beans.add (new UrlBean (1, url,name));
                    }
                }
            } else {
                ArrayList<String> list = layout.getLocalUploadList();
                if (list != null) {
                    ArrayList<String> localList = layout.getLocalList();
                    boolean offLineModel = layout.isOffLineModel ();
                    for (int i = 0;i<list.size();i++) {
                        String url = list.get(i);
                        if (!TextUtils.isEmpty (url)) {
                            int parentId = layout.hashCode ();
                            String localPath = "";
                            if (localList!=null){
                                if (i<localList.size()){
                                    localPath = localList.get(i);
                                }
                            }
                            beans.add (new UrlBean (offLineModel?0:1, url,layout.getName (),parentId,i,localPath));

                        }
                    }
                }
            }
        }
        // A null or empty pairs list adds nothing, leaving only the layout entries.
        if (pairs!=null){
            if (pairs.size()>0){
                for (Pair<String, String> pair : pairs) {
                    if (!TextUtils.isEmpty (pair.first)){
                        beans.add (new UrlBean (pair.first.contains("http")?1:0, pair.first,pair.second));
                    }
                }
            }
        }
        if(beans.size() == 0){
            DebugUtil.toast("无数据~");
            return;
        }
        int index = 0;
        for (int i = 0; i < beans.size(); i++) {
            if (currentUrl.equals(beans.get(i).url)) {
                index = i;
                break;
            }
        }
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) beans);
        intent.putExtra("index", index);
        activity.startActivity(intent);
        IntentUtil.startAnim (activity);
    }
}
