/*
 * Holds one change-list record as eight string properties behind plain getters and setters, with
 * no validation, so any property may be null.
 */
package com.veltero.pojo;

import java.io.Serializable;

public class UpdateFile implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = -1208418976006915785L;

	private String scopeItem;
	private String fileName;
	private String owner;
	private String modification;
	private String usage;
	private String testingImpact;
	private String comment;
	/**
	 * Never set by ReadJXLUtil, so toString shows "fileType:null" for parsed records.
	 */
	private String fileType;

	public String getScopeItem() {
		return scopeItem;
	}

	public void setScopeItem(String scopeItem) {
		this.scopeItem = scopeItem;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getModification() {
		return modification;
	}

	public void setModification(String modification) {
		this.modification = modification;
	}

	public String getUsage() {
		return usage;
	}

	public void setUsage(String usage) {
		this.usage = usage;
	}

	public String getTestingImpact() {
		return testingImpact;
	}

	public void setTestingImpact(String testingImpact) {
		this.testingImpact = testingImpact;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	@Override
	public String toString() {
		// Labels each value and separates the values with tabs. Nulls print as "null" and nothing
		// is escaped, so a tab inside a value makes the text ambiguous to split.
		return //
		"scopeItem:" + scopeItem + //
				"\t fileName:" + fileName + //
				"\t owner:" + owner + //
				"\t modification:" + modification + //
				"\t usage:" + usage + //
				"\t testingImpact:" + testingImpact + //
				"\t comment:" + comment + //
				"\t fileType:" + fileType;
	}
}
