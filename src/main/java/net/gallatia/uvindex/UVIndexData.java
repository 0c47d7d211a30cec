/*
 * Holds one UV index reading: an integer id plus four text values for today, time, minutes and
 * hourly. UVIndexXMLHandler fills it, and UpdateWidgetService reads today, time and hourly for
 * display.
 */
package net.gallatia.uvindex;

public class UVIndexData
{
	
	private Integer  id;	
	private String  UI_time;
	private String  UI_minutes;
	private String  UI_hourly;
	private String  UI_today;

	public UVIndexData() {
		super();
	}	
	
	public UVIndexData( String UI_time, String UI_minutes, String UI_hourly, String UI_today ) {
		super();
		
		this.UI_time = UI_time;
		this.UI_minutes = UI_minutes;
		this.UI_hourly = UI_hourly;
		this.UI_today = UI_today;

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

	
	public String getUIToday() {
		return UI_today;
	}
	
	public void setUIToday(String UI_today) {
		this.UI_today = UI_today;
	}

	public String getUITime() {
		return UI_time;
	}
	
	public void setUITime(String UI_time) {
		this.UI_time = UI_time;
	}
	
	public String getUIMinutes() {
		return UI_minutes;
	}

	public void setUIMinutes(String UI_minutes) {
		this.UI_minutes = UI_minutes;
	}
	
	public String getUIHourly() {
		return UI_hourly;
	}

	public void setUIHourly(String UI_hourly) {
		this.UI_hourly = UI_hourly;
	}

	
	@Override
	public String toString() {
		// Minutes are left out; today "A", time "B" and hourly "5" give "UVIndex:A|B|5", and an
		// unset field prints as null.
		return "UVIndex:" + UI_today+"|" +UI_time+ "|"+ UI_hourly ;
	}	

}
