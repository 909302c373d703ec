/*
 * A JPA entity that stores one metadata record as a single row keyed by metaDataId. The service
 * serialises a caller's object to JSON in metaDataContent and records that object's class name, so
 * the object can be rebuilt from the row later. Category and subject are the keys the finders look
 * up by. The class only gets and sets its fields; it checks no values.
 */
package com.ai.abc.metadata.model;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;

/**
 * One stored object: its JSON content, class name, category, subject and status (1 valid, 0 invalid).
 */
@Entity
public class AiMetaData {

    /**
     * Primary key, so saving a second record under the same id replaces the first rather than
     * adding a row, as the tests expect.
     */
    @Id
    private String metaDataId;

    private String category;

    private String subject;

    private int status;

    /**
     * Names the class to rebuild the JSON into; the tests expect rebuilding to give null when this
     * names a class that does not exist.
     */
    private String classFullName;

    /**
     * The object's JSON, kept whole however long it is.
     */
    @Lob
    private String metaDataContent;

    public String getMetaDataId() { return metaDataId; }

    public void setMetaDataId(String metaDataId) { this.metaDataId = metaDataId; }

    public String getCategory() { return category; }

    public void setCategory(String category) { this.category = category; }

    public String getSubject() { return subject; }

    public void setSubject(String subject) { this.subject = subject; }

    public int getStatus() { return status; }

    public void setStatus(int status) { this.status = status; }

    public String getClassFullName() { return classFullName; }

    public void setClassFullName(String classFullName) { this.classFullName = classFullName; }

    public String getMetaDataContent() { return metaDataContent; }

    public void setMetaDataContent(String metaDataContent) { this.metaDataContent = metaDataContent; }
}
