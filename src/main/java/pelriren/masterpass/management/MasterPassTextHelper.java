package pelriren.masterpass.management;

import pelriren.masterpass.attributes.MasterPassEditText;

/**
 * Reads and fills MasterPassEditText values for the SDK's tasks: reads give the raw value as sent
 * to the service.
 */
public class MasterPassTextHelper {

    public String getText(MasterPassEditText field) {
        return field.getRawText();
    }

    public void setText(MasterPassEditText field, String text) {
        field.setText(text);
    }
}
