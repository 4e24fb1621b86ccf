/*
 * Keeps the local product cache in step with a freshly fetched product list and answers product
 * lookups. saveAllPros wipes the user's products, specs and carousel entries and inserts the new
 * list. It then walks the saved products to rebuild spec rows and download records, drops download
 * records of products no longer listed, and marks records complete when their resource file is
 * already on disk. Lookups other than getAll filter on userId, and four of them also require
 * issave='1' and status='0'.
 */
package com.torrarel.hyperreality.db.paivatee.dao;

import android.database.DatabaseUtils;

import com.torrarel.hyperreality.constants.Keys;
import com.torrarel.hyperreality.db.paivatee.util.ProductDBUtil;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.mine.bean.LoadingData;
import com.torrarel.hyperreality.modules.product.bean.ProStanderBean;
import com.torrarel.hyperreality.modules.product.bean.Product;
import com.torrarel.hyperreality.utils.L;
import com.torrarel.hyperreality.utils.SrcFileCheck;
import com.torrarel.hyperreality.utils.ZipUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProductDAO {
    private String userId = LoginInfo.USERBean.getInstance().getId();
    private String baseUrl = "userId=" + quote(userId);

    private static String quote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    public List<Product> getAllProducts() {
        return ProductDBUtil.getDB().find(baseUrl+ " and issave='1' and status='0' order by updatetime desc", null);
    }

    public void deleteAllProducts() {
        L.d("---------------------删除产品,规格，轮播 数据");
        ProductDBUtil.getDB().delete(baseUrl,null);
        new ProStanderDAO().deletAllDatas();
        new ProcarouselDAO().deletAllDatas();
    }

    public void saveAllPros(List<Product> products) {
        deleteAllProducts();//产品何其他的一并删除
        LoadingDAO loadingDAO = new LoadingDAO();
        loadingDAO.deleteNoUserlessData();

        for (Product product : products) {
            // Each product is stamped with the current login id so the userId-scoped queries below
            // find it again.
            product.setUserId(LoginInfo.USERBean.getInstance().getId());
        }
        ProductDBUtil.getDB().insert(products);

        // getAllProducts returns only saved products with status '0', so specs and download
        // records are built for those alone. updateLoadingData runs last so that records reset to
        // '0' just before can still be marked done from files already present.
        proDataOperate(getAllProducts());
        checkLoadingData(loadingDAO);
        updateLoadingData(loadingDAO);
    }


    private void proDataOperate(List<Product> pros) {
        ProStanderDAO proStanderDAO = new ProStanderDAO();
        LoadingDAO loadingDAO = new LoadingDAO();
        for (Product pro : pros) {
            if (pro.getSpecList() != null) {
                insertOnProStanderData(proStanderDAO, pro);
            }
            // checkProLoadingData creates a missing download record before deleteOldZip reads that
            // record's url.
            checkProLoadingData(loadingDAO, pro);
            deleteOldZip(loadingDAO,pro);
        }
    }

    /**
     * A record in state '0' gets its name and url refreshed from the product and every progress
     * field set to '0', subject to the guards in LoadingDAO.update.
     */
    private void checkProLoadingData(LoadingDAO loadingDAO, Product product) {//下载记录中没有，则插入
        LoadingData proLoading = loadingDAO.getDataByProId(product.getId());
        if (proLoading == null) {
            insertLoadingData(loadingDAO,product);
        } else if("0".equals(proLoading.getState())){//只更新未下载完成的
            proLoading.setUserId(product.getUserId());
            proLoading.setProId(product.getId());
            proLoading.setProName(product.getTitle());
            proLoading.setUrl(product.getZybimgurl());
            proLoading.setState("0");
            proLoading.setFileLength("0");
            proLoading.setStart("0");
            proLoading.setFinish("0");
            proLoading.setEnd("0");
            proLoading.setSpeed("0");
            loadingDAO.update(proLoading);
        }
    }

    /**
     * Copies each spec into a ProStanderBean tied to the product id and owner, then inserts them
     * in one batch; the only caller first checks that the spec list is not null.
     */
    public void insertOnProStanderData(ProStanderDAO proStanderDAO, Product product) {
        List<Product.SpecListBean> specList = product.getSpecList();
        List<ProStanderBean> proStanderBeans = new ArrayList<>();
        for (Product.SpecListBean specListBean : specList) {
            ProStanderBean proStander = new ProStanderBean();
            proStander.setUserId(product.getUserId());
            proStander.setPro_id(product.getId());
            proStander.setSpecname(specListBean.getSpecname());
            proStander.setPrice(specListBean.getPrice());
            proStander.setSize(specListBean.getSize());
            proStander.setGrams(specListBean.getGrams());
            proStander.setLimitation(specListBean.getLimitation());
            proStander.setRulerline(specListBean.getRulerline());
            proStander.setSuit(specListBean.getSuit());
            proStander.setSpecimgbackgroundcolor(specListBean.getSpecimgbackgroundcolor());
            proStanderBeans.add(proStander);
        }
        proStanderDAO.saveDatas(proStanderBeans);
    }

    /**
     * Compares the product's resource url with the stored one. On a change, the record is reset to
     * state '0' with zeroed progress, and both the extracted folder and the .zip named after the
     * product title are removed, so the next download starts over.
     */
    private void deleteOldZip(LoadingDAO loadingDAO, Product product) {//如果产品的资源包改变，删除之前的资源文件
        String newZybImgUrl = product.getZybimgurl();
        String oldZybImgUrl = loadingDAO.getDataByProId(product.getId()).getUrl();
        if (!newZybImgUrl.equals(oldZybImgUrl)) {
            L.d("-----------资源包不相等，资源文件删除-----------new url----" + newZybImgUrl + "-----oldUrl------" + oldZybImgUrl);
            LoadingData data=loadingDAO.getDataByProId(product.getId());
            if(data==null){
                return;
            }
            data.setProName(product.getTitle());
            data.setUrl(newZybImgUrl);
            data.setFileLength("0");
            data.setStart("0");
            data.setFinish("0");
            data.setState("0");
            data.setEnd("0");
            data.setState("0");
            data.setSpeed("0");
            loadingDAO.update(data);
            File oldZybUnZipFile = new File(Keys.getUnSrcZipPath() + product.getTitle());
            ZipUtils.deletOneFile(oldZybUnZipFile);
            File oldZybFile = new File(Keys.getSrcZipPath() + product.getTitle() + ".zip");
            ZipUtils.deletOneFile(oldZybFile);
        }
    }

    private void checkLoadingData(LoadingDAO loadingDAO) {//本地没有对应产品时,直接删除数据库里的该记录
        List<LoadingData> loadingDatas = loadingDAO.getAllLoadingDatas();
        for (LoadingData loadData : loadingDatas) {
            Product p = getOneMainProById(loadData.getProId());
            if (p == null) {
                loadingDAO.delete(loadData.getProId());
            }else{
                SrcFileCheck.srcFileCheck(loadData.getProId(),loadData.getProName());//文件是否存在
            }
        }
    }

    /**
     * Replaces any stored row with the same id for the current user; pro's userId is written as
     * given, not stamped.
     */
    public void saveOnePro(Product pro) {
        deletOndById(pro.getId());
        ProductDBUtil.getDB().insert(pro);
    }

    public void deletOndById(String id) {
        ProductDBUtil.getDB().delete(baseUrl + " and id=" + quote(id), null);
    }

    /**
     * Returns every stored product of every user, with no status filter.
     */
    public List<Product> getAll() {
        List<Product> pros = ProductDBUtil.getDB().find(null, null);
        return pros;
    }

    public Product getOneProByName(String name) {
        List<Product> pros = ProductDBUtil.getDB().find(baseUrl + " and title=" + quote(name), null);
        if (pros.size() > 0) {
            return pros.get(0);
        }
        return null;
    }

    /**
     * Unlike getOneMainProById, this returns products with any issave or status value.
     */
    public Product getOndProById(String id) {
        List<Product> pros = ProductDBUtil.getDB().find(baseUrl + " and id=" + quote(id), null);
        if (pros.size() > 0) {
            return pros.get(0);
        }
        return null;
    }

    public List<Product> getProsByPinyin(String name) {
        // Apostrophes are stripped before the term is quoted and wrapped in % wildcards, so o'k is
        // searched as ok in title or titlepinyin.
        if(name.contains("'")){
            name=name.replace("'","");
        }
        List<Product> pros = ProductDBUtil.getDB().find(baseUrl+" and (title like " + quote("%" + name + "%") + " or titlepinyin like " + quote("%" + name + "%") + ") and issave='1' and status='0'", null);
        return pros;
    }

    /**
     * A null product is ignored. The new record starts in state '0' with every progress field '0'
     * and is written with replace rather than insert.
     */
    public void insertLoadingData(LoadingDAO loadingDao, Product product) {
        if(product==null){
            return;
        }
        LoadingData data=new LoadingData();
        data.setUserId(product.getUserId());
        data.setProId(product.getId());
        data.setProName(product.getTitle());
        data.setUrl(product.getZybimgurl());
        data.setState("0");
        data.setFileLength("0");
        data.setStart("0");
        data.setFinish("0");
        data.setEnd("0");
        data.setSpeed("0");
        loadingDao.replace(data);
    }

    /**
     * Each name from SrcFileCheck.getFilesInPath is matched exactly against proName. A matching
     * record still in state '0' becomes '1', and the file's length is stored as text.
     */
    private void updateLoadingData(LoadingDAO loadingDAO){
        List<String> srcZips=SrcFileCheck.getFilesInPath();
        for(String file:srcZips){
            LoadingData data=loadingDAO.getDataByProName(file);
            if(data!=null&&"0".equals(data.getState())) {
                data.setState("1");
                data.setFileLength(""+SrcFileCheck.getSrcLength(file));
                loadingDAO.update(data);
            }
        }
    }

    public Product getOneMainProById(String id) {
        List<Product> pros = ProductDBUtil.getDB().find(baseUrl + " and id=" + quote(id) + " and issave='1' and status='0'", null);
        if (pros.size() > 0) {
            return pros.get(0);
        }
        return null;
    }

    /**
     * Returns only the first visible product with isbuy '0' or isshowbuy '1', or null if there is
     * none.
     */
    public Product getProsByIsShare() {
        List<Product> pros = ProductDBUtil.getDB().find(baseUrl+ " and issave='1' and status='0' and (isbuy='0' or isshowbuy='1')", null);
        if (pros.size() > 0) {
            return pros.get(0);
        }
        return null;
    }
}
