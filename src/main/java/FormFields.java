import javax.microedition.lcdui.TextField;

public class FormFields {

	// Append a text field to the current form and return its index
	public static int addTextField(String label, String text, int maxSize, int constraints) {
		// Indices count from 0 in the order fields were appended.
		return FW.form.append(new TextField(label, text, maxSize, constraints));
	}

	// Text of the field at index on the current form
	public static String getFieldText(int index) {
		// The item at index must be a TextField, else the cast throws.
		return ((TextField) FW.form.get(index)).getString();
	}

}
