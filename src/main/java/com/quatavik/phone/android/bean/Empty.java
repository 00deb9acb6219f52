/*
 * Serializable holder of a title, a description and three scheme/label pairs named A, B and C, all
 * given in one constructor and replaceable through setters.
 */
package com.quatavik.phone.android.bean;

import java.io.Serializable;

public class Empty implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds as long as field
     * changes stay compatible. Changing the number makes earlier serialized data fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -4662379405520332059L;
    private String title;
    private String des;
    private String schemeA;
    private String schemeDesA;
    private String schemeB;
    private String schemeDesB;
    private String schemeC;
    private String schemeDesC;

    /**
     * Parameters run title, des, then each scheme followed by its label. Since all eight are
     * Strings, a swapped pair compiles without warning. Null is accepted for any of them.
     */
    public Empty(String title, String des, String schemeA, String schemeDesA, String schemeB,
            String schemeDesB, String schemeC, String schemeDesC) {
        super();
        this.title = title;
        this.des = des;
        this.schemeA = schemeA;
        this.schemeDesA = schemeDesA;
        this.schemeB = schemeB;
        this.schemeDesB = schemeDesB;
        this.schemeC = schemeC;
        this.schemeDesC = schemeDesC;
    }

    public String getDes() {
        return des;
    }

    public String getSchemeA() {
        return schemeA;
    }

    public String getSchemeB() {
        return schemeB;
    }

    public String getSchemeC() {
        return schemeC;
    }

    public String getSchemeDesA() {
        return schemeDesA;
    }

    public String getSchemeDesB() {
        return schemeDesB;
    }

    public String getSchemeDesC() {
        return schemeDesC;
    }

    public String getTitle() {
        return title;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setSchemeA(String schemeA) {
        this.schemeA = schemeA;
    }

    public void setSchemeB(String schemeB) {
        this.schemeB = schemeB;
    }

    public void setSchemeC(String schemeC) {
        this.schemeC = schemeC;
    }

    public void setSchemeDesA(String schemeDesA) {
        this.schemeDesA = schemeDesA;
    }

    public void setSchemeDesB(String schemeDesB) {
        this.schemeDesB = schemeDesB;
    }

    public void setSchemeDesC(String schemeDesC) {
        this.schemeDesC = schemeDesC;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
