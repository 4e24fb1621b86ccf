/*
 * Holds one product type as name, code, level and a choice flag. equals and hashCode use only code
 * and name, so beans that differ only in level or choice flag are equal.
 */
package com.torrarel.hyperreality.modules.product.bean;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 产品类型。列表以 List.toString() 存入缓存再按 JSON 读回，所以 toString 输出 JSON 对象；
 * 比较按类型码和名称。
 */
public class TypeBean {

    private String typeName;
    private String typeCode;
    private String typeLevel;
    /**
     * Not part of equals, hashCode or toString, so this flag is lost when a list is written out as
     * text and read back.
     */
    private boolean choosed;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setTypeLevel(String typeLevel) {
        this.typeLevel = typeLevel;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TypeBean)) return false;
        TypeBean t = (TypeBean) o;
        return (typeCode == null ? t.typeCode == null : typeCode.equals(t.typeCode))
                && (typeName == null ? t.typeName == null : typeName.equals(t.typeName));
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, with 0 for null, so equal beans always get equal
        // hashes.
        return (typeCode == null ? 0 : typeCode.hashCode()) * 31 + (typeName == null ? 0 : typeName.hashCode());
    }

    @Override
    public String toString() {
        Map<String, String> map = new HashMap<>();
        // Null fields are left out instead of written as null; for name A and code 1 only those
        // two keys appear, in HashMap order.
        if (typeName != null) map.put("typeName", typeName);
        if (typeCode != null) map.put("typeCode", typeCode);
        if (typeLevel != null) map.put("typeLevel", typeLevel);
        return new JSONObject(map).toString();
    }
}
