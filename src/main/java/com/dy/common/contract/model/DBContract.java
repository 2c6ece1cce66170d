package com.dy.common.contract.model;

/**
 * Local database writes of server data (DBModel).
 */
public interface DBContract {

    /** Replaces the stored consignee addresses with the JSON array content. */
    void initConsignee(String content);

    /** Stores the region tree in the JSON array content. */
    void insertRegion(String content);
}
