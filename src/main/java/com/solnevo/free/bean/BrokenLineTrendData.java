package com.solnevo.free.bean;

import java.util.List;

/**
 * 整体数据实体
 */

public class BrokenLineTrendData {
    //折线图x轴的数据集合
    public List<String> mXLineDataList;
    //y轴数据集合
    public List<Double> mYLineDataList;
    //总共有多少个备注集合对象
    public List<BrokenLineDimension> mDimensionList;
    //x轴被选点位的文本颜色
    public int mSelectColor;
}
