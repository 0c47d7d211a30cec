/*
 * Holds one forecast record: an integer id plus thirteen text values named uv1 to uv13.
 * UVForecastXMLHandler builds each record with the no-argument constructor and then fills it
 * through the setters as matching elements are read. The thirteen-argument constructor offers a
 * way to set all values at once. Values are stored as the raw strings they were given, with no
 * parsing or range checks, and any field never set stays null.
 */
package net.gallatia.uvindex;

public class UVForecastData
{
	
	/**
	 * Comes from the record element's id attribute; the thirteen-value constructor leaves it null
	 * until setId is called.
	 */
	private Integer  id;	
	private String  uv1;
	private String  uv2;
	private String  uv3;
	private String  uv4;
	private String  uv5;
	private String  uv6;
	private String  uv7;
	private String  uv8;
	private String  uv9;
	private String  uv10;
	private String  uv11;
	private String  uv12;
	private String  uv13;

	/**
	 * Starts with every field null so a parser can fill fields one element at a time.
	 */
	public UVForecastData() {
		super();
	}	
	
	/**
	 * Arguments map by position, so the first goes to uv1 and the last to uv13.
	 */
	public UVForecastData( String uv1, 
			 String uv2, 
			 String uv3, 
			 String uv4, 
			 String uv5, 
			 String uv6, 
			 String uv7, 
			 String uv8, 
			 String uv9, 
			 String uv10, 
			 String uv11, 
			 String uv12, 
			 String uv13) {
		super();
		
		this.uv1 = uv1;
		this.uv2 = uv2;
		this.uv3 = uv3;
		this.uv4 = uv4;
		this.uv5 = uv5;
		this.uv6 = uv6;
		this.uv7 = uv7;
		this.uv8 = uv8;
		this.uv9 = uv9;
		this.uv10 = uv10;
		this.uv11 = uv11;
		this.uv12 = uv12;
		this.uv13 = uv13;
	}

	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}	
	
	
	public String getUV1() {
		return uv1;
	}
	
	public void setUV1(String uv1) {
		this.uv1 = uv1;
	}

	public String getUV2() {
		return uv2;
	}
	
	public void setUV2(String uv2) {
		this.uv2 = uv2;
	}
	
	public String getUV3() {
		return uv3;
	}

	public void setUV3(String uv3) {
		this.uv3 = uv3;
	}
	
	public String getUV4() {
		return uv4;
	}

	public void setUV4(String uv4) {
		this.uv4 = uv4;
	}
	
	public String getUV5() {
		return uv5;
	}

	public void setUV5(String uv5) {
		this.uv5 = uv5;
	}

	public String getUV6() {
		return uv6;
	}

	public void setUV6(String uv6) {
		this.uv6 = uv6;
	}
	
	public String getUV7() {
		return uv7;
	}

	public void setUV7(String uv7) {
		this.uv7 = uv7;
	}
	
	public String getUV8() {
		return uv8;
	}

	public void setUV8(String uv8) {
		this.uv8 = uv8;
	}
	

	public String getUV9() {
		return uv9;
	}

	public void setUV9(String uv9) {
		this.uv9 = uv9;
	}

	public String getUV10() {
		return uv10;
	}

	public void setUV10(String uv10) {
		this.uv10 = uv10;
	}

	public String getUV11() {
		return uv11;
	}

	public void setUV11(String uv11) {
		this.uv11 = uv11;
	}

	public String getUV12() {
		return uv12;
	}

	public void setUV12(String uv12) {
		this.uv12 = uv12;
	}	

	public String getUV13() {
		return uv13;
	}

	public void setUV13(String uv13) {
		this.uv13 = uv13;
	}	


}
