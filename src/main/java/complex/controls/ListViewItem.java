package complex.controls;

/**
 * One row of a ListViewHelper list: an asset image path, the shown text and the value a tap opens.
 */
public class ListViewItem {
	private String image;
	private String text;
	private String value;

	public ListViewItem(String image, String text, String value) {
		this.image = image;
		this.text = text;
		this.value = value;
	}

	public String getImage() {
		return image;
	}

	public String getText() {
		return text;
	}

	public String getValue() {
		return value;
	}
}
