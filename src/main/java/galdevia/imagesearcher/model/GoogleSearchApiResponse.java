package galdevia.imagesearcher.model;

/**
 * Representation of a google search response entry.
 * Field names match the keys of the response JSON.
 */

public class GoogleSearchApiResponse {

	/**
	 * Every field is a String, so numeric values such as sizes arrive as text and must be parsed
	 * by the reader.
	 */
	public String id;
	/** Image type. */
	public String ity;
	/** Original height. */
	public String oh;
	/** Original URL. */
	public String ou;
	/** Original width. */
	public String ow;
	/** Page title. */
	public String pt;
	/** Referrer URL. */
	public String ru;
	/** Thumbnail URL. */
	public String tu;

}
