/*
 * Builds a raw SQL query over PRODUCT_TABLE for filtering products and maps the rows to Product
 * objects. getSelectedPro first assembles a WHERE fragment from company and type code on top of
 * baseSql, which keeps only the current user's saved products with status '0'. getSplMP then wraps
 * that fragment in a full SELECT, adding material conditions and, when a price filter is set, a
 * left join to PRO_STANDER_TABLE. The query runs on PrivateDBHelper's readable database, and
 * ProductDBUtil converts each row.
 */
package com.torrarel.hyperreality.db.paivatee.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.torrarel.hyperreality.db.paivatee.hepler.PrivateDBHelper;
import com.torrarel.hyperreality.db.paivatee.util.ProductDBUtil;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.product.bean.Product;
import com.torrarel.hyperreality.utils.L;

import java.util.ArrayList;
import java.util.List;

public class PrivateDAO {
    private String userId = LoginInfo.USERBean.getInstance().getId();
    private String proTableName = "PRODUCT_TABLE";
    /**
     * Ends with a space so that the 'and ...' fragments appended later join cleanly; userId is
     * fixed at construction.
     */
    private String baseSql = proTableName + ".userId = " + quote(userId) + " and " + proTableName + ".issave = '1' and " + proTableName + ".status = '0' ";

    private static String quote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    public void clearAllData() {
        new ProductDAO().deleteAllProducts();//产品何其他的一并删除
    }

    public List<Product> getSelectedPro(Context context, String companyId, String typeCode, String material, String[] MaxAndMinPrice) {
        String sql = null;
        // When both filters are empty or set to their all markers, baseSql is used alone. A real
        // companyId adds a company condition plus an optional type condition; otherwise only the
        // type condition is added, so sql is never left null.
        if (("all".equals(companyId) || TextUtils.isEmpty(companyId))
                && (TextUtils.isEmpty(typeCode)||"all_type".equals(typeCode))) {
            sql = baseSql;
        } else if (!"all".equals(companyId) && !TextUtils.isEmpty(companyId)) {
            sql=baseSql+"and "+proTableName + ".companyid = " + quote(companyId);
            if(!TextUtils.isEmpty(typeCode)&&!"all_type".equals(typeCode)){
                // The commas around the code match only a whole list item: with typeCode t2, a
                // stored ',t1,t2,' matches but ',t22,' does not.
                sql+=" and "+proTableName + ".typeCode like " + quote("%," + typeCode + ",%");
            }

        } else if (!TextUtils.isEmpty(typeCode)&&!"all_type".equals(typeCode)) {
            sql=baseSql+"and "+proTableName + ".typeCode like " + quote("%," + typeCode + ",%");
        }
        sql = getSplMP(sql,material,MaxAndMinPrice);

        Cursor cursor = PrivateDBHelper.getPrivateDBHelper(context).getReadableDatabase().rawQuery(sql, null);
        List<Product> products = new ArrayList<>();
        // An empty result still returns a new empty list, not null.
        if (cursor.getCount() == 0) {
            cursor.close();
            return products;
        }
        while (cursor.moveToNext()) {
            Product product = ProductDBUtil.getDB().getValue(cursor);
            products.add(product);
        }
        cursor.close();
        return products;
    }

    /**
     * If MaxAndMinPrice[0] is all, the price join is skipped; 50000 keeps specs priced at least
     * 50000. Any other value is a lower bound with MaxAndMinPrice[1] as the upper bound, so {1000,
     * 5000} adds price >= '1000' and price <= '5000'. The join gives one row per matching spec,
     * and group by _id folds them back to one row per product.
     */
    private String getSplMP(String sql,String material,String[] MaxAndMinPrice){
        if("全部材质".equals(material)){
            if("all".equals(MaxAndMinPrice[0])) {
                sql = "select * from " + proTableName + " where " + sql+" group by "+proTableName+"._id";
            }else if("50000".equals(MaxAndMinPrice[0])){
                sql="select * from "+proTableName+" left join PRO_STANDER_TABLE on "+proTableName+".id = PRO_STANDER_TABLE.proId  where "+sql+" and PRO_STANDER_TABLE.price >= 50000 group by "+proTableName+"._id";
            }else if(!MaxAndMinPrice[0].equals("all")&&!MaxAndMinPrice[0].equals("50000")){
                sql="select * from "+proTableName+" left join PRO_STANDER_TABLE on "+proTableName+".id = PRO_STANDER_TABLE.proId  where "+sql+" and PRO_STANDER_TABLE.price >= "+quote(MaxAndMinPrice[0])+" and PRO_STANDER_TABLE.price <= "+quote(MaxAndMinPrice[1])+" group by "+proTableName+"._id";
            }
        }else {
            // For any material other than the match-all value, two fixed values expand to an OR
            // list of several stored material names, and every other value must equal the material
            // column exactly.
            String mp="";
            if("金".equals(material)){
                mp="("+proTableName+".material = '足金' or "+proTableName+".material = '足金999' or "+proTableName+".material = 'Au.999' or "+proTableName+".material = 'Au9999')";
            }else if("银".equals(material)){
                mp="("+proTableName+".material = '足银' or "+proTableName+".material = '足银999' or "+proTableName+".material = 'Ag.999')";
            }else {
                mp=proTableName+".material = "+quote(material);
            }

            if("all".equals(MaxAndMinPrice[0])) {
                sql = "select * from " + proTableName + " where " + sql+" and "+mp+" group by "+proTableName+"._id";
            }else if("50000".equals(MaxAndMinPrice[0])){
                sql="select * from "+proTableName+" left join PRO_STANDER_TABLE on "+proTableName+".id = PRO_STANDER_TABLE.proId  where "+sql+" and "+mp+" and PRO_STANDER_TABLE.price >= 50000 group by "+proTableName+"._id";
            }else if(!MaxAndMinPrice[0].equals("all")&&!MaxAndMinPrice[0].equals("50000")){
                sql="select * from "+proTableName+" left join PRO_STANDER_TABLE on "+proTableName+".id = PRO_STANDER_TABLE.proId  where "+sql+" and "+mp+" and PRO_STANDER_TABLE.price >= "+quote(MaxAndMinPrice[0])+" and PRO_STANDER_TABLE.price <= "+quote(MaxAndMinPrice[1])+" group by "+proTableName+"._id";
            }
        }
        L.d("----sql----"+sql);
        return sql;
    }
}
