/*
 * Checked exception for a metadata id whose definition is not found. The id is put into the
 * message and also kept for callers to read back.
 */
package com.ai.abc.metadata.exception;

public class MetaDataDefinitionNotFoundException extends Exception {
    
    private final String metaDataId;

    public MetaDataDefinitionNotFoundException(String metaDataId) {
        super("MetaData " + metaDataId + "'s definition not found! ");
        this.metaDataId = metaDataId;
    }

    public String getMetaDataId() { return metaDataId; }
}
