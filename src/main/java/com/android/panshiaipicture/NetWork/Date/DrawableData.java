/*
 * Persists a map from a string key to a list of LevelsBean under one storage key, and builds fixed
 * lists of ImagDataBean entries for effect and home screens from drawable resources. The map is
 * loaded from SharedPreferencesUtil on each read or save, and the whole map is written back after
 * each change. The ImagDataBean lists are built fresh on every call and are never stored.
 */
package com.android.panshiaipicture.NetWork.Date;

import com.android.panshiaipicture.NetWork.Bean.ImagDataBean;
import com.android.panshiaipicture.NetWork.Bean.LevelsBean;
import com.android.panshiaipicture.R;
import com.android.panshiaipicture.Utils.SharedPreferencesUtil;
import com.blankj.utilcode.util.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrawableData {
    private static DrawableData _DrawableData = null;
    private  final String LevelsDataKey="LevelsDataKey";
    private List<LevelsBean> beanList;
    /**
     * Cached copy of the stored map; GetLevelsData and SaveLevelsData replace it with the stored
     * one when one exists.
     */
    private Map<String,List<LevelsBean>> LevelsMap;
    public DrawableData() {
        beanList = new ArrayList<>();
        LevelsMap= new HashMap<>();
    }
    public static DrawableData getInstance() {
        if (_DrawableData == null) {
            _DrawableData = new DrawableData();
        }
        return _DrawableData;
    }
    public void ClearLevelsData(){
        // Clearing the cache and then storing it writes an empty map, which drops every key at
        // once.
        LevelsMap.clear();
        SharedPreferencesUtil.putObject(LevelsDataKey,LevelsMap);
    }
    public  List<LevelsBean> GetLevelsData(String key){
        Object levels= SharedPreferencesUtil.getObject(LevelsDataKey);
        // Defaults to a new empty list when nothing is stored or the key is absent.
        List<LevelsBean> list=new ArrayList<>();
        if (levels!=null) {
            LevelsMap = (Map<String, List<LevelsBean>>) levels;
            if (LevelsMap.containsKey(key)) {
                list = LevelsMap.get(key);
            }
        }
        return  list;
    }
    /*保存特效数据*/
    public  void  SaveLevelsData(String key,List<LevelsBean> list){
        // Loads the stored map first, so entries stored earlier, in this run or before, survive.
        Object levels= SharedPreferencesUtil.getObject(LevelsDataKey);
        // The instanceof check also passes over a stored value that isn't a Map, so the cached map
        // is used instead.
        if (levels instanceof Map) {
            LevelsMap = (Map<String, List<LevelsBean>>) levels;
        }
        // put replaces any list already stored under the key.
        LevelsMap.put(key,list);
        SharedPreferencesUtil.putObject(LevelsDataKey,LevelsMap);
    }

    public List<ImagDataBean> getEffectImagData(){
        // Eight entries with template ids 1 to 8 in display order; entries 2, 5, 6, 7 and 8 set no
        // description.
        List<ImagDataBean> beanList=new ArrayList<>();
        ImagDataBean bean01=new ImagDataBean();
        // Each call loads the drawables again through ResourceUtils.
        bean01.setDrawable(ResourceUtils.getDrawable(R.drawable.p01));
        bean01.setTitle("肌肉生成");
        bean01.setDesc("科技健身减脂");
        bean01.setTemplateId("1");
        beanList.add(bean01);

        ImagDataBean bean02=new ImagDataBean();
        bean02.setDrawable(ResourceUtils.getDrawable(R.drawable.p02));
        bean02.setTitle("丰满美体");
        bean02.setTemplateId("2");
        beanList.add(bean02);


        ImagDataBean bean03=new ImagDataBean();
        bean03.setDrawable(ResourceUtils.getDrawable(R.drawable.p03));
        bean03.setTitle("黏土特效");
        bean03.setDesc("粘土世界的自己");
        bean03.setTemplateId("3");
        beanList.add(bean03);

        ImagDataBean bean04=new ImagDataBean();
        bean04.setDrawable(ResourceUtils.getDrawable(R.drawable.p04));
        bean04.setTitle("动漫特效");
        bean04.setDesc("进入二次元的世界");
        bean04.setTemplateId("4");
        beanList.add(bean04);

        ImagDataBean bean05=new ImagDataBean();
        bean05.setDrawable(ResourceUtils.getDrawable(R.drawable.p05));
        bean05.setTitle("时尚动漫");
        bean05.setTemplateId("5");
        beanList.add(bean05);

        ImagDataBean bean06=new ImagDataBean();
        bean06.setDrawable(ResourceUtils.getDrawable(R.drawable.p06));
        bean06.setTitle("手绘素描");
        bean06.setTemplateId("6");
        beanList.add(bean06);

        ImagDataBean bean07=new ImagDataBean();
        bean07.setDrawable(ResourceUtils.getDrawable(R.drawable.p07));
        bean07.setTitle("中国风工笔画");
        bean07.setTemplateId("7");
        beanList.add(bean07);

        ImagDataBean bean08=new ImagDataBean();
        bean08.setDrawable(ResourceUtils.getDrawable(R.drawable.p08));
        bean08.setTitle("莫奈花园");
        bean08.setTemplateId("8");
        beanList.add(bean08);
        return beanList;
    }

    public List<ImagDataBean> getEffectImagDetailData(){
        // Holds only the first effect's title, description and template id, with no drawable.
        List<ImagDataBean> beanList=new ArrayList<>();
        ImagDataBean bean01=new ImagDataBean();
        bean01.setTitle("肌肉生成");
        bean01.setDesc("科技健身减脂");
        bean01.setTemplateId("1");
        beanList.add(bean01);

        return beanList;
    }


    public List<ImagDataBean>   getHomeImagData(){
        // Four entries that all share template id 12 and differ only in drawable and title.
        List<ImagDataBean> beanList=new ArrayList<>();
        ImagDataBean bean01=new ImagDataBean();
        bean01.setDrawable(ResourceUtils.getDrawable(R.drawable.s01));
        bean01.setTitle("肌肉1");
        bean01.setTemplateId("12");
        beanList.add(bean01);

        ImagDataBean bean02=new ImagDataBean();
        bean02.setDrawable(ResourceUtils.getDrawable(R.drawable.s02));
        bean02.setTitle("肌肉2");
        bean02.setTemplateId("12");
        beanList.add(bean02);


        ImagDataBean bean03=new ImagDataBean();
        bean03.setDrawable(ResourceUtils.getDrawable(R.drawable.s03));
        bean03.setTitle("肌肉3");
        bean03.setTemplateId("12");
        beanList.add(bean03);

        ImagDataBean bean04=new ImagDataBean();
        bean04.setDrawable(ResourceUtils.getDrawable(R.drawable.s04));
        bean04.setTitle("肌肉4");
        bean04.setTemplateId("12");
        beanList.add(bean04);

        return beanList;
    }


}
