/*
 * Each test first saves records through the service, built either by record() or from the map made
 * by object(), and then checks them through the finders, so in every test the saves must come
 * before the lookups. Records stay in the database after a test ends. For that reason each list
 * assertion uses a category that is unique to its own test.
 */
package com.ai.abc.metadata.service;

import com.ai.abc.metadata.model.AiMetaData;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Runs each job of IAiMetaDataService through the context that the example configures, on in-memory H2.
 * Every test uses its own ids and categories, so the tests share one database.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
public class AiMetaDataServiceTest {

    @Autowired
    private IAiMetaDataService service;

    /**
     * Every record gets subject "subject" and status 1; a test changes a field on the result when
     * it needs a different value.
     */
    private static AiMetaData record(String id, String category, String className, String content) {
        AiMetaData metaData = new AiMetaData();
        metaData.setMetaDataId(id);
        metaData.setCategory(category);
        metaData.setSubject("subject");
        metaData.setStatus(1);
        metaData.setClassFullName(className);
        metaData.setMetaDataContent(content);
        return metaData;
    }

    /**
     * The 300-character value checks that long content is stored and read back whole. Each call
     * builds a new map, so comparisons with it are by contents.
     */
    private static Map<String, String> object() {
        Map<String, String> object = new HashMap<>();
        object.put("text", String.join("", Collections.nCopies(300, "x")));
        return object;
    }

    /**
     * Sorted so the assertions do not depend on the order the finders return records in.
     */
    private static List<String> ids(List<AiMetaData> records) {
        return records.stream().map(AiMetaData::getMetaDataId).sorted().collect(Collectors.toList());
    }

    @Test
    public void savesRecordAsGivenAndReplacesItUnderTheSameId() {
        service.saveMetaData(record("j1", "j1", "java.lang.String", "\"first\""));
        // Same id as the first save, so the second save should replace the first. The category
        // then holds one record whose content is "second".
        service.saveMetaData(record("j1", "j1", "java.lang.String", "\"second\""));
        assertEquals("\"second\"", service.findByMetaDataId("j1").getMetaDataContent());
        assertEquals(1, service.findAllByCategory("j1").size());
    }

    @Test
    public void savesObjectAsJsonWithClassNameAndStatusOrOne() throws Exception {
        // An explicit status 0 must be kept, while the overload at the next line, which takes no
        // status, must store 1.
        service.saveMetaData("j2a", "j2", "subject", 0, object());
        service.saveMetaData("j2b", "j2", "subject", object());
        AiMetaData invalid = service.findByMetaDataId("j2a");
        assertEquals(0, invalid.getStatus());
        assertEquals(HashMap.class.getName(), invalid.getClassFullName());
        // Expected JSON is {"text":"xxx…"} with all 300 characters, showing the content is neither
        // cut short nor reshaped.
        assertEquals("{\"text\":\"" + object().get("text") + "\"}", invalid.getMetaDataContent());
        assertEquals(1, service.findByMetaDataId("j2b").getStatus());
    }

    @Test
    public void findsRecordByIdAndNullForUnknownId() {
        service.saveMetaData(record("j3", "j3", "java.lang.String", "\"a\""));
        assertEquals("j3", service.findByMetaDataId("j3").getMetaDataId());
        assertNull(service.findByMetaDataId("unknown"));
    }

    @Test
    public void listsByCategoryAndByCategoryAndSubject() {
        service.saveMetaData(record("j4a", "j4", "java.lang.String", "\"a\""));
        AiMetaData other = record("j4b", "j4", "java.lang.String", "\"b\"");
        other.setSubject("other");
        service.saveMetaData(other);
        // The category j4-else only starts with j4, so it checks that finding by category needs an
        // exact match.
        service.saveMetaData(record("j4c", "j4-else", "java.lang.String", "\"c\""));
        assertEquals(Arrays.asList("j4a", "j4b"), ids(service.findAllByCategory("j4")));
        assertEquals(Collections.singletonList("j4b"), ids(service.findAllByCategoryAndSubject("j4", "other")));
        assertEquals(0, service.findAllByCategory("none").size());
        // j4-else records have subject "subject", so both category and subject must match for a
        // record to be returned.
        assertEquals(0, service.findAllByCategoryAndSubject("j4-else", "other").size());
    }

    @Test
    public void rebuildsStoredObjectByIdAndFromRecord() throws Exception {
        service.saveMetaData("j5", "j5", "subject", object());
        // HashMap equality compares entries, so the rebuilt map equals a freshly built one.
        assertEquals(object(), service.getMetaDataObject("j5"));
        assertEquals(object(), service.getMetaDataObject(service.findByMetaDataId("j5")));
    }

    @Test
    public void rebuildByIdGivesNullForMissingEmptyOrUnreadableContent() {
        // Empty content and an unknown class name are the two unreadable cases, checked next to an
        // unknown id.
        service.saveMetaData(record("j5-empty", "j5", "java.lang.String", ""));
        service.saveMetaData(record("j5-class", "j5", "com.example.Unknown", "\"a\""));
        assertNull(service.getMetaDataObject("unknown"));
        assertNull(service.getMetaDataObject("j5-empty"));
        assertNull(service.getMetaDataObject("j5-class"));
    }

    @Test
    public void invalidatesAndValidatesRecord() {
        service.saveMetaData(record("j6", "j6", "java.lang.String", "\"a\""));
        service.invalidateMetaData("j6");
        assertEquals(0, service.findByMetaDataId("j6").getStatus());
        // Validation after invalidation shows each call sets the status outright, 0 and then 1.
        service.validateMetaData("j6");
        assertEquals(1, service.findByMetaDataId("j6").getStatus());
    }

    @Test
    public void deletesRecordById() {
        service.saveMetaData(record("j7", "j7", "java.lang.String", "\"a\""));
        // After deletion the lookup by id is expected to give null, as it does for an id that was
        // never saved.
        service.deleteMetaData("j7");
        assertNull(service.findByMetaDataId("j7"));
    }
}
