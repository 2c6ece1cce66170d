/*
 * Holds one stored search entry: a Long id, a creation Date and a text value. Fill it through the
 * three-argument constructor, or through the no-argument constructor followed by the setters.
 */
package com.dy.common.model.search;

import java.util.Date;

public class SearchRecordModel {
    private Long id;
    private Date dataCreate;
    private String recordStr;

    public SearchRecordModel(Long id, Date dataCreate, String recordStr) {
        this.id = id;
        this.dataCreate = dataCreate;
        this.recordStr = recordStr;
    }

    public Date getDataCreate() {
        return dataCreate;
    }

    public Long getId() {
        return id;
    }

    public String getRecordStr() {
        return recordStr;
    }

    public void setDataCreate(Date dataCreate) {
        this.dataCreate = dataCreate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRecordStr(String recordStr) {
        this.recordStr = recordStr;
    }
    /**
     * The no-argument constructor leaves all three fields null until the setters assign them.
     */
    public SearchRecordModel() { }
}
