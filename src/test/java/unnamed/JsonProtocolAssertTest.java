package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** Protocol checks: a client's JSON request is checked field by field against its protocol's model. */
@RunWith(RobolectricTestRunner.class)
public class JsonProtocolAssertTest {

    @Test
    public void faultyCarStatusRequestIsReportedFieldByField() {
        // As the JSON channel checks an incoming request when protocol checking is on.
        JsonProtocolAssert check = new JsonProtocolAssert(false);
        ModelNameAndClass model = check.getModelInfo(30607);
        check.setModelClass(model.getModelClass());
        check.setModelName(model.getModelName());
        String request = "{\"protocolId\":30607,\"data\":{\"gear\":6,\"turnLight\":1,\"WipeState\":0}}";

        assertTrue(check.verify(request, "30607", "202012101229"));
        Map<String, Integer> errors = new HashMap<>();
        for (ErrorAssertModel error : check.errorModels) {
            errors.put(error.fieldName, error.getErrorCode());
        }
        assertEquals(Integer.valueOf(6), errors.get("gear"));          // above its range 0..4
        assertEquals(Integer.valueOf(2), errors.get("steeringWheel")); // required, missing
        assertEquals(Integer.valueOf(1), errors.get("wipeState"));     // required, sent as "WipeState"
        assertEquals(3, errors.size());
    }
}
