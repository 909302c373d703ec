/*
 * Saves three records, then calls each read, rebuild, status and delete job of the service against
 * them and prints every result. Two records are built from Setting objects through the object
 * overloads, and the third is put together by hand as an AiMetaData. Every later call depends on
 * the saves at the top, because they use the same fixed ids s1, s2 and c1. Closing the context in
 * try-with-resources shuts the database down when main returns.
 */
package com.ai.abc.metadata;

import com.ai.abc.metadata.model.AiMetaData;
import com.ai.abc.metadata.service.IAiMetaDataService;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Example caller of the library: starts Spring on an in-memory H2 database and runs each job of
 * IAiMetaDataService, printing what every call returns.
 */
@SpringBootApplication
public class MetaDataExample {

    /**
     * An object of the caller's own, stored as metadata and rebuilt from its JSON.
     */
    public static class Setting {
        public String name;
        public int value;

        /**
         * Kept alongside the two-argument constructor so that an instance can be created empty and
         * have its fields filled in afterwards.
         */
        public Setting() { }

        public Setting(String name, int value) { this.name = name; this.value = value; }

        /**
         * Makes a rebuilt Setting print readably, for example Setting(width=1024) for the object
         * saved as s1.
         */
        @Override
        public String toString() { return "Setting(" + name + "=" + value + ")"; }
    }

    public static void main(String[] args) throws Exception {
        try (ConfigurableApplicationContext context = SpringApplication.run(MetaDataExample.class, args)) {
            IAiMetaDataService service = context.getBean(IAiMetaDataService.class);

            // No status is given here, and the tests expect a record saved this way to get status
            // 1.
            service.saveMetaData("s1", "settings", "screen", new Setting("width", 1024));
            // Status 0 makes s2 start invalid, so validateMetaData below visibly changes it to 1.
            service.saveMetaData("s2", "settings", "sound", 0, new Setting("volume", 7));
            AiMetaData color = new AiMetaData();
            color.setMetaDataId("c1");
            color.setCategory("colors");
            color.setSubject("theme");
            color.setStatus(1);
            // The content must be JSON of the named class, so a String is stored as the quoted
            // literal "blue".
            color.setClassFullName(String.class.getName());
            color.setMetaDataContent("\"blue\"");
            service.saveMetaData(color);
            System.out.println("saved s1, s2 (status 0) and c1");

            print("findByMetaDataId(s1)", describe(service.findByMetaDataId("s1")));
            // The id was never saved; the tests expect null here, which describe passes on and
            // print shows as null.
            print("findByMetaDataId(x9)", describe(service.findByMetaDataId("x9")));
            print("findAllByCategory(settings)", describe(service.findAllByCategory("settings")));
            print("findAllByCategoryAndSubject(settings, sound)",
                    describe(service.findAllByCategoryAndSubject("settings", "sound")));
            print("getMetaDataObject(s1)", service.getMetaDataObject("s1"));
            // Rebuilds from a record already fetched instead of looking it up by id again.
            print("getMetaDataObject(record c1)", service.getMetaDataObject(service.findByMetaDataId("c1")));

            service.validateMetaData("s2");
            print("after validateMetaData(s2), status", service.findByMetaDataId("s2").getStatus());
            service.invalidateMetaData("s1");
            print("after invalidateMetaData(s1), status", service.findByMetaDataId("s1").getStatus());
            // With c1 gone, the colors category should list as an empty list [].
            service.deleteMetaData("c1");
            print("after deleteMetaData(c1), findAllByCategory(colors)", describe(service.findAllByCategory("colors")));
        }
    }

    private static void print(String call, Object result) {
        // String concatenation turns a null result into the text null, so missing records print
        // without failing.
        System.out.println(call + " -> " + result);
    }

    /**
     * Returns null for a missing record instead of dereferencing it, so unknown ids print as null.
     */
    private static String describe(AiMetaData metaData) {
        if (metaData == null) {
            return null;
        }
        return "[" + metaData.getMetaDataId() + ", " + metaData.getCategory() + ", " + metaData.getSubject()
                + ", status " + metaData.getStatus() + ", " + metaData.getClassFullName() + ", "
                + metaData.getMetaDataContent() + "]";
    }

    /**
     * The method reference resolves to the single-record overload, because each stream element is
     * an AiMetaData.
     */
    private static List<String> describe(List<AiMetaData> metaData) {
        return metaData.stream().map(MetaDataExample::describe).collect(Collectors.toList());
    }
}
