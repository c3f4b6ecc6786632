/*
 * Converts dp values to pixels, reads the screen width, and stores two kinds of user data under
 * external storage. Label sizes are kept as comma-separated spec strings in pq/labeType.ini, and
 * readLabel turns each spec into a PaperStyleBean. Saved styles are kept as XML in
 * /sdcard/pq/saveStyle.xml: readStyleList builds StyleBeans from it, using readLabel for each
 * labelStyle and Gson for the parameter list, and saveStyleList rewrites it. initStyleList60 and
 * initStyleList80 read the current styles before reopening the file for writing, then write a
 * fixed template followed by the old styles. Hex, MD5, role-check and digit-check helpers round it
 * out.
 */
package com.solnevo.free.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnevo.free.bean.PaperStyleBean;
import com.solnevo.free.bean.SaveParmasBean;
import com.solnevo.free.bean.StyleBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * 使用dip或dp，开发中经常需要将dip转换为pix。
 */

public class DensityUtil {

    /**
     * Scales by the display density and adds 0.5 before the int cast, so non-negative results
     * round to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5. Negative inputs truncate
     * toward zero instead, so -3 dp gives -4.5 + 0.5 = -4.0, so -4.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5F);
    }

    /**
     * Returns the default display's width in pixels as the WindowManager reports it, which can
     * change with orientation.
     */
    public static int getScreenWidth(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    /**
     * Returns the whole file as one string with line breaks removed; readLabelList then splits it
     * on commas, so entries must be separated by commas rather than by newlines.
     */
    public static String getLabeTypes() {
        // 原文件路径
        String txtPath = Environment.getExternalStorageDirectory().getPath() + "//pq//labeType.ini";
        // Declared outside the try so that every catch can still return whatever was read before
        // the failure.
        StringBuffer str = new StringBuffer();
        BufferedReader br = null;
        try {
            File file = new File(txtPath);
            br = new BufferedReader(new FileReader(file));
            String s = null;

            // Lines are joined with nothing between them, so a file holding "a,b" on one line and
            // "c" on the next yields "a,bc", which merges two entries.
            while ((s = br.readLine()) != null) {
                str.append(s);
            }
            return str.toString();
        } catch (FileNotFoundException e1) { //返回空字符串
            e1.printStackTrace();
            return str.toString();
        } catch (IOException e2) {
            // A read error part way through returns the lines joined so far, so callers may
            // receive a shortened list rather than an empty one.
            e2.printStackTrace();
            return str.toString();
        } catch (Exception e3) {
        } finally {
            // The finally block also runs after the returns inside the try and catches, so the
            // reader is closed on every path that opened it.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
        // Reached only after the general Exception catch, which swallows the error without logging
        // it and returns the partial text.
        return str.toString();
    }

    /**
     * Replaces the whole label-type file with the given string; if external storage is not
     * mounted, nothing is written and the caller gets no signal.
     */
    public static void saveLabelType(String str) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String path = Environment.getExternalStorageDirectory().getPath() + "//";//第一步获得路径
            String file = path + "pq" + "//";
            File fileFolder = new File(path + "pq");//第三步新建文件夹
            /**
             * 生成文件的名字
             */
            File f = new File(file + "labeType.ini");
            FileOutputStream fos = null;
            try {
                // mkdir creates only the last folder and returns false if pq already exists; the
                // result is ignored because the folder only needs to exist.
                fileFolder.mkdir();//创建文件夹
                // Has no effect when the file exists; the FileOutputStream below truncates it
                // either way, so the old content is always replaced.
                f.createNewFile();//创建文件
                fos = new FileOutputStream(f);
                // getBytes uses the platform default charset, the same one FileReader uses in
                // getLabeTypes, so Chinese type names round-trip on the same device.
                fos.write(str.getBytes());
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    /**
     * Parses a spec of the form W*H+T(TYPE)-BUSINESS&COLOR, using the first occurrence of each
     * marker. For example, "50*25+0(矩型)-通讯&0" gives width 50, height 25, tail 0, type J_STYLE,
     * business DX_BUSINESS and color 0. Null or empty input, or a spec lacking a '*' or '+' after
     * position 0, returns null. Non-numeric W, H, T or COLOR make Integer.valueOf throw
     * NumberFormatException, which is not caught here.
     */
    public static PaperStyleBean readLabel(String str) {
        PaperStyleBean paperStyleBean = new PaperStyleBean();
        if (str == null || str.equals("")) {
            return null;
        }
        // A test of > 0 rejects both a missing '*' (-1) and a spec that starts with '*', where the
        // width would be empty.
        if (str.indexOf("*") > 0) {
            String width = str.substring(0, str.indexOf("*"));
            if (width == null || width.equals("")) {
                return null;
            }
            paperStyleBean.setWidth(Integer.valueOf(width));
            // The height lies between '*' and the first '+'. Without a '+', the width already set
            // is discarded and the method returns null at the end.
            if (str.indexOf("*") > 0 && str.indexOf("+") > 0) {
                String height = (str.substring(str.indexOf("*") + 1, str.indexOf("+")));
                if (height == null || height.equals("")) {
                    return null;
                }
                paperStyleBean.setHeight(Integer.valueOf(height));
                // The tail is optional: "50*25+3" has no '(' so its tail is 0, and so are its
                // type, business and color.
                if (str.indexOf("+") > 0 && str.indexOf("(") > 0) {
                    String tail = str.substring(str.indexOf("+") + 1, str.indexOf("("));
                    if (tail != null && !tail.equals("")) {
                        paperStyleBean.setTail(Integer.valueOf(tail));
                    } else {
                        paperStyleBean.setTail(0);
                    }
                } else {
                    paperStyleBean.setTail(0);
                }
                // Type names other than the four listed leave type_i at 0, the same value used
                // when the parentheses are absent or empty.
                if (str.indexOf("(") > 0 && str.indexOf(")") > 0) {
                    String type = str.substring(str.indexOf("(") + 1, str.indexOf(")"));
                    if (type != null && !type.equals("")) {
                        int type_i = 0;
                        if (type.equals("挂牌")) {
                            type_i = PaperStyleBean.G_STYLE;
                        } else if (type.equals("矩型")) {
                            type_i = PaperStyleBean.J_STYLE;
                        } else if (type.equals("T型")) {
                            type_i = PaperStyleBean.T_STYLE;
                        } else if (type.equals("F型")) {
                            type_i = PaperStyleBean.F_STYLE;
                        }
                        paperStyleBean.setType(type_i);
                    } else {
                        paperStyleBean.setType(0);
                    }
                } else {
                    paperStyleBean.setType(0);
                }
                // The business needs both '-' and '&'. The templates' "50*25+0(矩型)-无" has no '&',
                // so its business stays 0 and its color, checked below, is also 0.
                if (str.indexOf("-") > 0 && str.indexOf("&") > 0) {
                    String business = str.substring(str.indexOf("-") + 1, str.indexOf("&"));
                    if (business != null && !business.equals("")) {
                        int business_i = 0;
                        // The label sizes name 通讯, 服装 and 珠宝; a saved style writes the
                        // same codes by the names PaperStyleBean gives them. Unknown names,
                        // including 无, give 0.
                        if (business.equals("通讯") || business.equals("电信")) {
                            business_i = PaperStyleBean.DX_BUSINESS;
                        } else if (business.equals("服装") || business.equals("移动")) {
                            business_i = PaperStyleBean.TD_BUSINESS;
                        } else if (business.equals("珠宝") || business.equals("联通")) {
                            business_i = PaperStyleBean.LT_BUSINESS;
                        }
                        paperStyleBean.setBusiness(business_i);
                    } else {
                        paperStyleBean.setBusiness(0);
                    }
                } else {
                    paperStyleBean.setBusiness(0);
                }
                // The color is everything after the first '&' up to the end of the string, so
                // trailing text such as spaces makes Integer.valueOf throw.
                if (str.indexOf("&") > 0) {
                    String color = str.substring(str.indexOf("&") + 1);
                    if (color != null && !color.equals("")) {
                        paperStyleBean.setColor(Integer.valueOf(color));
                    } else {
                        paperStyleBean.setColor(0);
                    }
                } else {
                    paperStyleBean.setColor(0);
                }
                return paperStyleBean;
            }
        }
        return null;
    }

    /**
     * Entries that readLabel rejects are skipped, so an empty or missing file gives an empty list,
     * because "".split(",") yields one empty entry. A non-numeric field still throws out of this
     * method.
     */
    public static List<PaperStyleBean> readLabelList() {
        String[] strings = getLabeTypes().split(",");
        List<PaperStyleBean> list = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            PaperStyleBean bean = readLabel(strings[i]);
            if (bean != null) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Streams through saveStyle.xml. Each Style start tag creates a bean with isNew false, child
     * tags fill its fields from the text that follows, and the Style end tag appends it. A missing
     * file raises FileNotFoundException, an IOException, so an empty list is returned. A parse
     * error returns the styles completed so far. Bad Parmaslist JSON raises Gson's unchecked
     * exception, which is not caught.
     */
    public static List<StyleBean> readStyleList() {
        List<StyleBean> list = new ArrayList<>();
        try {
            File file = new File("/sdcard/pq", "saveStyle.xml");
            FileInputStream inputStream = new FileInputStream(file);
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(inputStream, "utf-8");
            int eventType = parser.getEventType();
            LogUtils.i("parser=" + parser.getText());

            // Holds the Style currently open and is null between styles; child tags are expected
            // only inside a Style, otherwise the setters run on null.
            StyleBean styleBean = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if (name.equals("Style")) {
                            styleBean = new StyleBean();
                            styleBean.setNew(false);
                            // Takes the first attribute whatever its name; the writers in this
                            // class emit name as the only attribute of Style.
                            styleBean.setName(parser.getAttributeValue(0));
                        } else if (name.equals("labelStyle")) {
                            // Each child branch steps once to reach the element's text. For an
                            // empty element that step lands on the END_TAG, getText gives null and
                            // the field is left unset. The literal text "null" is also treated as
                            // absent.
                            parser.next();
                            if (parser.getText() != null && !parser.getText().equals("null")) {
                                styleBean.setLabelStyle(readLabel(parser.getText()));
                            }
                        } else if (name.equals("number1")) {
                            parser.next();
                            if (parser.getText() != null && !parser.getText().equals("null")) {
                                styleBean.setNumber1(parser.getText());
                            }
                        } else if (name.equals("number3")) {
                            parser.next();
                            if (parser.getText() != null && !parser.getText().equals("null")) {
                                styleBean.setNumber3(parser.getText());
                            }
                        } else if (name.equals("number2")) {
                            parser.next();
                            if (parser.getText() != null && !parser.getText().equals("null")) {
                                styleBean.setNumber2(parser.getText());
                                // Builds one ";180" per count in number2 after a fixed "0;0;0":
                                // number2 "2" gives "0;0;0;180;180", and 0 or a negative count
                                // leaves "0;0;0". Non-numeric text throws NumberFormatException.
                                String rotation = "0;0;0";
                                for (int i = 0, n = Integer.valueOf(parser.getText()); i < n; i++) {
                                    rotation += ";180";
                                }
                                styleBean.setRotation(rotation);
                            }
                        } else if (name.equals("position")) {
                            parser.next();
                            if (parser.getText() != null && !parser.getText().equals("null")) {
                                styleBean.setPosition(parser.getText());
                            }
                        } else if (name.equals("font")) {
                            parser.next();
                            if (parser.getText() != null && !parser.getText().equals("null")) {
                                styleBean.setFont(parser.getText());
                            }
                        } else if (name.equals("details")) {
                            parser.next();
                            if (parser.getText() != null && !parser.getText().equals("null")) {
                                styleBean.setDetails(parser.getText());
                            }
                        } else if (name.equals("qr2code")) {
                            parser.next();
                            if (parser.getText() != null && !parser.getText().equals("null")) {
                                styleBean.setQr2code(parser.getText());
                            }
                        } else if (name.equals("qr1code")) {
                            parser.next();
                            if (parser.getText() != null && !parser.getText().equals("null")) {
                                styleBean.setQr1code(parser.getText());
                            }
                        } else if (name.equals("Thickness")) {
                            parser.next();
                            if (parser.getText() != null && !parser.getText().equals("null")) {
                                styleBean.setThickness(parser.getText());

                                // Only "1" marks the style bold; any other non-null value, such as
                                // "0" or "2", sets bold to false.
                                if (parser.getText().equals("1")) {
                                    styleBean.setBold(true);
                                } else {
                                    styleBean.setBold(false);
                                }
                            }
                        } else if (name.equals("isNew")) {
                            parser.next();
                            // Only "1" sets the flag; anything else keeps the false set when the
                            // Style started.
                            if (parser.getText() != null && parser.getText().equals("1")) {
                                styleBean.setNew(true);
                            }
                        } else if (name.equals("Parmaslist")) {
                            parser.next();
                            // Gson writes a null list as "null", which this check skips, so the
                            // parameter list stays unset instead of being parsed.
                            if (parser.getText() != null && !parser.getText().equals("null")) {
                                Gson gson = new Gson();
                                // The anonymous TypeToken subclass keeps the generic type, so Gson
                                // builds SaveParmasBean objects rather than generic maps.
                                Type listType = new TypeToken<List<SaveParmasBean>>() {
                                }.getType();
                                List<SaveParmasBean> parmasList = gson.fromJson(parser.getText(), listType);
                                styleBean.setParmaslist(parmasList);
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Styles are added only at their closing tag, so a file cut off inside a
                        // Style loses that last style.
                        if (parser.getName().equals("Style")) {
                            list.add(styleBean);
                            styleBean = null;
                        }
                        break;
                }
                // Advances past the event handled above; after a child branch has already stepped
                // to the text, this moves on to the closing tag or beyond.
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Rewrites the whole file from the list. Each kept style gets its name and label spec, and
     * styles marked new also get isNew and the JSON parameter list. Fields that readStyleList
     * accepts, such as number1, font or qr1code, are not written by this method.
     */
    public static void saveStyleList(List<StyleBean> list) {
        try {
            // Opening a FileOutputStream truncates the file at once, so a failure later in this
            // method leaves it partly written. If /sdcard/pq does not exist, FileNotFoundException
            // is caught and nothing is written.
            File file = new File("/sdcard/pq", "saveStyle.xml");
            FileOutputStream outStream = new FileOutputStream(file);
            XmlSerializer serializer = XmlPullParserFactory.newInstance().newSerializer();
            serializer.setOutput(outStream, "UTF-8");
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", "saveStyle");
            for (StyleBean styleBean : list) {
                // Styles with no name or no label style are left out.
                if (styleBean.getName() != null && !styleBean.getName().equals("") && styleBean.getLabelStyle() != null) {
                    serializer.startTag("", "Style");
                    serializer.attribute("", "name", "" + styleBean.getName());
                    serializer.startTag("", "labelStyle");
                    PaperStyleBean paperStyleBean = styleBean.getLabelStyle();
                    // The type and business are written as PaperStyleBean names them. Width 50,
                    // height 25, tail 0, type 0x10, business 1 and color 0 produce
                    // "50*25+0(矩型)-电信&0"; business 0 leaves the name empty.
                    serializer.text(paperStyleBean.getWidth() + "*" + paperStyleBean.getHeight() + "+" + paperStyleBean.getTail() + "(" + paperStyleBean.getType() + ")-" + paperStyleBean.getBusiness() + "&" + paperStyleBean.getColor());
                    serializer.endTag("", "labelStyle");
                    // Parameters are written only for styles marked new; others come back from
                    // readStyleList with no parameter list.
                    if (styleBean.isNew()) {
                        serializer.startTag("", "isNew");
                        serializer.text("1");
                        serializer.endTag("", "isNew");
                        if (styleBean.getLabelStyle() != null) {
                            serializer.startTag("", "Parmaslist");
                            Gson gson = new Gson();
                            String result = gson.toJson(styleBean.getParmaslist());
                            serializer.text(result);
                            serializer.endTag("", "Parmaslist");
                        }
                    }

                    serializer.endTag("", "Style");
                }
            }
            serializer.endTag("", "saveStyle");
            // endDocument closes any open tags and flushes the serializer's output to the stream.
            serializer.endDocument();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the 60 mm template only if no stored style has that name. Because the check scans every
     * style, running it repeatedly inserts the template at most once.
     */
    public static void initStyleList60() {
        // The list must be read before the stream below is opened: opening it truncates
        // saveStyle.xml, and the existing styles survive only through this in-memory copy.
        List<StyleBean> listNew = readStyleList();
        boolean boo = true;
        for (int i = 0; i < listNew.size(); i++) {
            // Calls equals on each name directly, so a stored style without a name would throw
            // here.
            if (listNew.get(i).getName().equals("60mm小票尾部模版")) {
                boo = false;
            }
        }
        if (boo) {
            try {
                File file = new File("/sdcard/pq", "saveStyle.xml");
                FileOutputStream outStream = new FileOutputStream(file);
                XmlSerializer serializer = XmlPullParserFactory.newInstance().newSerializer();
                serializer.setOutput(outStream, "UTF-8");
                serializer.startDocument("UTF-8", true);
                serializer.startTag("", "saveStyle");
                // The template goes first, so it becomes the first Style in the file. Its spec
                // parses to width 50, height 25, tail 0, type J_STYLE, and business and color 0.
                // The JSON array holds four SaveParmasBean entries.
                saveStyleText(serializer, "60mm小票尾部模版", "50*25+0(矩型)-无", "[{\"content\":\"@企业名称\",\"format\":0,\"isbold\":false,\"rotation\":0.0,\"viewSize\":350.0,\"viewType\":113,\"x\":0,\"y\":480},{\"content\":\"@企业名称\",\"format\":0,\"isbold\":false,\"rotation\":0.0,\"viewSize\":65.0,\"viewType\":111,\"x\":350,\"y\":500},{\"content\":\"@企业电话\",\"format\":0,\"isbold\":false,\"rotation\":0.0,\"viewSize\":65.0,\"viewType\":111,\"x\":350,\"y\":600},{\"content\":\"@企业地址\",\"format\":0,\"isbold\":false,\"rotation\":0.0,\"viewSize\":65.0,\"viewType\":111,\"x\":350,\"y\":700}]");
                // Re-serialises the old styles the same way saveStyleList does, so a format change
                // has to be made in saveStyleList, initStyleList60 and initStyleList80 together.
                for (StyleBean styleBean : listNew) {
                    if (styleBean.getName() != null && !styleBean.getName().equals("") && styleBean.getLabelStyle() != null) {
                        serializer.startTag("", "Style");
                        serializer.attribute("", "name", "" + styleBean.getName());
                        serializer.startTag("", "labelStyle");
                        PaperStyleBean paperStyleBean = styleBean.getLabelStyle();
                        serializer.text(paperStyleBean.getWidth() + "*" + paperStyleBean.getHeight() + "+" + paperStyleBean.getTail() + "(" + paperStyleBean.getType() + ")-" + paperStyleBean.getBusiness() + "&" + paperStyleBean.getColor());
                        serializer.endTag("", "labelStyle");
                        if (styleBean.isNew()) {
                            serializer.startTag("", "isNew");
                            serializer.text("1");
                            serializer.endTag("", "isNew");
                            if (styleBean.getLabelStyle() != null) {
                                serializer.startTag("", "Parmaslist");
                                Gson gson = new Gson();
                                String result = gson.toJson(styleBean.getParmaslist());
                                serializer.text(result);
                                serializer.endTag("", "Parmaslist");
                            }
                        }

                        serializer.endTag("", "Style");
                    }
                }
                serializer.endTag("", "saveStyle");
                serializer.endDocument();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as initStyleList60, but for the 80 mm template name; both can be present, since
     * each checks only its own name.
     */
    public static void initStyleList80() {
        List<StyleBean> listNew = readStyleList();
        boolean boo = true;
        for (int i = 0; i < listNew.size(); i++) {
            if (listNew.get(i).getName().equals("80mm小票尾部模版")) {
                boo = false;
            }
        }
        if (boo) {
            try {
                File file = new File("/sdcard/pq", "saveStyle.xml");
                FileOutputStream outStream = new FileOutputStream(file);
                XmlSerializer serializer = XmlPullParserFactory.newInstance().newSerializer();
                serializer.setOutput(outStream, "UTF-8");
                serializer.startDocument("UTF-8", true);
                serializer.startTag("", "saveStyle");
                // The template spec parses to width 60, height 35, tail 0, type J_STYLE, and
                // business and color 0, with the four parameter entries spread further apart than
                // in the 60 mm template.
                saveStyleText(serializer, "80mm小票尾部模版", "60*35+0(矩型)-无", "[{\"content\":\"@企业名称\",\"format\":0,\"isbold\":false,\"rotation\":0.0,\"viewSize\":400.0,\"viewType\":113,\"x\":10,\"y\":500},{\"content\":\"@企业名称\",\"format\":0,\"isbold\":false,\"rotation\":0.0,\"viewSize\":80.0,\"viewType\":111,\"x\":400,\"y\":590},{\"content\":\"@企业电话\",\"format\":0,\"isbold\":false,\"rotation\":0.0,\"viewSize\":80.0,\"viewType\":111,\"x\":400,\"y\":680},{\"content\":\"@企业地址\",\"format\":0,\"isbold\":false,\"rotation\":0.0,\"viewSize\":80.0,\"viewType\":111,\"x\":400,\"y\":770}]");
                for (StyleBean styleBean : listNew) {
                    if (styleBean.getName() != null && !styleBean.getName().equals("") && styleBean.getLabelStyle() != null) {
                        serializer.startTag("", "Style");
                        serializer.attribute("", "name", "" + styleBean.getName());
                        serializer.startTag("", "labelStyle");
                        PaperStyleBean paperStyleBean = styleBean.getLabelStyle();
                        serializer.text(paperStyleBean.getWidth() + "*" + paperStyleBean.getHeight() + "+" + paperStyleBean.getTail() + "(" + paperStyleBean.getType() + ")-" + paperStyleBean.getBusiness() + "&" + paperStyleBean.getColor());
                        serializer.endTag("", "labelStyle");
                        if (styleBean.isNew()) {
                            serializer.startTag("", "isNew");
                            serializer.text("1");
                            serializer.endTag("", "isNew");
                            if (styleBean.getLabelStyle() != null) {
                                serializer.startTag("", "Parmaslist");
                                Gson gson = new Gson();
                                String result = gson.toJson(styleBean.getParmaslist());
                                serializer.text(result);
                                serializer.endTag("", "Parmaslist");
                            }
                        }

                        serializer.endTag("", "Style");
                    }
                }
                serializer.endTag("", "saveStyle");
                serializer.endDocument();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes one complete Style element marked new. The caller must already have started the
     * document and the saveStyle root, and must close them afterwards. labelStyle must follow the
     * readLabel format, and Parmaslist must be a JSON array of SaveParmasBean. An IOException is
     * caught here, so the caller continues with the remaining styles.
     */
    public static void saveStyleText(XmlSerializer serializer, String nama, String labelStyle, String Parmaslist) {
        try {
            serializer.startTag("", "Style");
            serializer.attribute("", "name", nama);
            serializer.startTag("", "labelStyle");
            serializer.text(labelStyle);
            serializer.endTag("", "labelStyle");

            serializer.startTag("", "isNew");
            serializer.text("1");
            serializer.endTag("", "isNew");
            serializer.startTag("", "Parmaslist");
            serializer.text(Parmaslist);
            serializer.endTag("", "Parmaslist");

            serializer.endTag("", "Style");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将二进制转换成16进制
     */
    public static String bytesToHexString(byte[] src) {
        // Null or empty input returns null, not an empty string. Otherwise each byte becomes two
        // lowercase hex digits, so {0x0A, (byte) 0xFF} gives "0aff".
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking turns a negative byte into 0 to 255: (byte) -1 becomes 255, which is "ff",
            // instead of the sign-extended "ffffffff".
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // Pads one-digit values such as 0x0A ("a") to "0a", so every byte takes exactly two
            // characters.
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }


    /**
     * Returns the 32-character lowercase hex MD5 of the string's bytes in the default charset,
     * which on Android is UTF-8. Null or empty input returns "", and so does a missing MD5
     * provider, so "" cannot tell those cases apart.
     */
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 判断当前用户权限值是否不大于设置权限值，不满足时提示权限不足
     *
     * @param currentrole 当前用户权限
     * @param jurisdiction 设置权限
     */
    public static boolean Jurisdiction(int currentrole, int jurisdiction) {
        // A lower number means a higher role: current 1 with required 2 passes, equal values pass,
        // and current 3 with required 2 shows the toast and returns false.
        if (currentrole <= jurisdiction) {
            return true;
        }

        ToastUtils.shortToast("您权限不足，请联系管理员");
        return false;
    }

    /**
     * 判断是否是数字
     */
    public static boolean isNumeric(String str) {
        // Walks from the last character back to the first and returns true once the index passes 0
        // with every character a digit. An empty string is therefore numeric, "-5" and "3.2" are
        // not, and null throws NullPointerException. Character.isDigit also accepts non-ASCII
        // digit characters.
        int i = str.length();
        do {
            if (--i < 0)
                return true;
        } while (Character.isDigit(str.charAt(i)));
        return false;
    }

}
