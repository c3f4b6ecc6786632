package com.solnevo.free.bean;

import java.util.List;

/**
 * 每个点位实体类
 */

public class BrokenLineDimension {
    //每个点位上的数据集合
    public List<Double> mDatasList;
    //点位的描述
    public String remark;
    //线的颜色
    public int mBrokenLineColor;
    //点位外圆圈颜色
    public int mBrokenPointOutColor;
    //点位内圆圈颜色
    public int mBrokenPointColor;
    //点位内填充颜色
    public int mBrokenPointIntColor;
}
