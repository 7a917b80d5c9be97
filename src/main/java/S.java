public class S {

	// Parse a number typed in a settings field
	public static int parseInt(String s) {
		return Integer.parseInt(s);
	}

}
