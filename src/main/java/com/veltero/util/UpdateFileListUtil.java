/*
 * Reads a tab-separated list of changed files, turns each usable line into an UpdateFile record,
 * and writes two reports into the input file's folder: an RTF code review table saved with a .doc
 * name, and a JXL Excel sheet that groups files by scope item. main fills the static settings from
 * three command-line arguments or from an XML config file, and initialConstants must run before
 * parsing because readFileByLines relies on CS_PROJECT_CAT and MODIFICATION_MAP. The Word table is
 * written before the Excel sheet, which sorts the shared list in place. Caught errors do not stop
 * the run; they clear the shared isSucceed flag, and main reports success or failure from it.
 */
package com.veltero.util;

import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.rtf.RtfWriter2;
import com.veltero.pojo.UpdateFile;

import java.awt.Color;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class UpdateFileListUtil {
	private static String INPUT_TXT_FILE;  // The input files-list.txt file name with absolute path
	private static String OUTPUT_FILE_PATH;  // The output file folder absolute path. Automatic setting from the INPUT_TXT_FILE
	private static String CS_PROJECT; // CS Project name
	private static String CS_CAT;  // CS Category for the Project
	/**
	 * Built by initialConstants as project, space, category and a colon, so project "Alpha" with
	 * category "Release" gives "Alpha Release:"; readFileByLines removes it from each usage text.
	 */
	private static String CS_PROJECT_CAT;  // Which is linking with the above two attributes
	private static String EXCEL_FILE_NAME;
	private static String OUTPUT_EXCEL_FILE; // Automatic setting
	private static String EXCEL_SHEET_NAME;
	private static String OUTPUT_WORD_FILE;
	private static final String SEPARATOR = "\t";  // The separator between two information pieces
	private static final String TESTING_IMPACT_MEDIUM = "Medium";
	private static final String TESTING_IMPACT_LOW = "Low";
	private static final String FILE_COMMENT_DEFAULT = "";  // Set the default Comment for every file. default: "";
	private static final String[] TESTING_IMPACT_LOW_FILE_TYPE = {"png","gif","jpg","jpeg"}; // The files that has "Low" testing impact
	private static final String[] NO_NEED_CODE_REVIEW_FILE_TYPE = {"png","gif","jpg","jpeg", "jar"}; // The files that don't need to review.
	/**
	 * Prefixes removed from the usage text, each one at most once per line, before the scope item
	 * is taken from it.
	 */
	private static final String[] REPLACE_WORD_ARRAY = new String[] {"added by Contoso:", "modified by Contoso:", "deleted by Contoso:"};
	private static final String[] TITLE_ARRAY = {"In/Out Scope Items", "File Name", "Owner", "Modification", "Usage in CS Application", "Testing Impact", "Comments"};
	private static final String[] MODIFICATION_ARRAY = {"A", "M", "D", "AB"}; // Add, Modify, Delete, Add Binary
	/**
	 * Filled by initialConstants; both "A" and "AB" map to "Added", so binary additions are
	 * counted and shown as plain additions.
	 */
	private static final Map<String, String> MODIFICATION_MAP = new HashMap<String, String>() ; 
	/**
	 * Shared failure flag: any caught exception sets it to FALSE, main picks its closing message
	 * from it, and countUpdatedFilesNumber prints its summary only while it is still TRUE.
	 */
	private static Boolean isSucceed = Boolean.TRUE;
	
	public static void main(String[] args) {
		try
		{
			System.out.println("Start...");
			System.out.println("Loading...Please be patient to wait!");
			System.out.println();
			// Any non-empty argument list must hold at least three values (project, category,
			// input file path), because initialByArgs reads indices 0 to 2.
			if (args.length != 0) {
				initialByArgs(args);
			} else {
				initialByConfigureXML();
			}
			List<UpdateFile> updateFileList = readFileByLines(INPUT_TXT_FILE);
			generateCodeReviewTableWord(OUTPUT_WORD_FILE, updateFileList);
			generateScopeMappingExcel(OUTPUT_EXCEL_FILE, updateFileList);
			countUpdatedFilesNumber(updateFileList);
			
		} catch (Exception e) {
			isSucceed = Boolean.FALSE;
			e.printStackTrace();
		}
		System.out.println();
		System.out.println(isSucceed ? "Succeed...Please open the generated excel/word file to check whether it has some problems." 
						  : "Failed... Please feel free to contact Alex, Thanks!!!");
	}
	
	public static void initialByConfigureXML() throws DocumentException {
		SAXReader saxReader = new SAXReader();
		// The path is relative to the working directory, so the config is found only when the
		// program starts from the project root.
		Document doc = saxReader.read(new File("src/initial-config.xml"));
		Element rootElt = doc.getRootElement();
		// The "//" XPath matches the element at any depth, so each of the three settings may sit
		// anywhere in the config file.
		CS_PROJECT = rootElt.selectSingleNode("//project-name").getText().trim();
		CS_CAT = rootElt.selectSingleNode("//project-cat").getText().trim();
		INPUT_TXT_FILE = rootElt.selectSingleNode("//input-text-file").getText().trim();
		initialConstants();
	}
	
	public static void initialByArgs(String[] args) {
		CS_PROJECT = args[0].trim();
		CS_CAT = args[1].trim();
		INPUT_TXT_FILE = args[2].trim();
		
		initialConstants();
	}
	
	public static void initialConstants() {
		// Keeps everything up to and including the last "/", so "/data/list/files-list.txt" gives
		// "/data/list/"; a path without "/" gives an empty prefix, and the reports then go to the
		// working directory.
		OUTPUT_FILE_PATH = INPUT_TXT_FILE.substring(0, INPUT_TXT_FILE.lastIndexOf("/") + 1);
		
		CS_PROJECT_CAT = CS_PROJECT + " " + CS_CAT + ":";
		EXCEL_FILE_NAME = CS_PROJECT + " " + CS_CAT +  " Updated Files - Scope Mapping.xls";
		OUTPUT_EXCEL_FILE = OUTPUT_FILE_PATH + EXCEL_FILE_NAME; // Automatic setting
		EXCEL_SHEET_NAME = "Scope - Files Mapping"; // Set the sheet name
		OUTPUT_WORD_FILE = OUTPUT_FILE_PATH + "Table of " + CS_PROJECT + " " + CS_CAT +  " Code Review.doc"; // The output Word file with the code review table
		
		// Putting the same keys again on a second call only overwrites them, so calling this
		// method twice leaves the map unchanged.
		MODIFICATION_MAP.put(MODIFICATION_ARRAY[0], "Added");
		MODIFICATION_MAP.put(MODIFICATION_ARRAY[1], "Modified");
		MODIFICATION_MAP.put(MODIFICATION_ARRAY[2], "Deleted");
		MODIFICATION_MAP.put(MODIFICATION_ARRAY[3], "Added");
	}
	
	/**
	 * Each kept line must contain at least four tab-separated fields: modification code, file
	 * path, usage text and owner.
	 */
	public static List<UpdateFile> readFileByLines(String fileName) {
		File file = new File(fileName);
		BufferedReader reader = null;
		String oneLineStr = null;
		String[] updateFileAttributes = null;
		UpdateFile uf = null;
		List<UpdateFile> updateFileList = new ArrayList<UpdateFile>();
		try {
			reader = new BufferedReader(new FileReader(file));
			int line = 0;
			boolean isValidLine = false;
			
			while((oneLineStr = reader.readLine()) != null) {
				isValidLine = false;
				// This is a prefix test, so an "AB" line also matches "A". The later map lookup
				// uses the whole trimmed first field, which still tells the two codes apart.
				for(int i = 0; i < MODIFICATION_ARRAY.length; ++i) {
					if(oneLineStr.startsWith(MODIFICATION_ARRAY[i])) {
						isValidLine = true;
						continue;
					}
				}
				if(!isValidLine) continue;
				
				updateFileAttributes = oneLineStr.split(SEPARATOR);
				String filePathName = updateFileAttributes[1].trim();
				String usage = updateFileAttributes[2].trim();
				String scopeItem = null;
				String testImpact = TESTING_IMPACT_MEDIUM;
				String fileType = null;
				// Drops the first character and the last two, so "(abc):" (length 6) becomes
				// substring(1, 4), which is "abc".
				usage = usage.trim().substring(1, usage.length() - 2);
				for(int i = 0; i < REPLACE_WORD_ARRAY.length; ++i) {
					usage = usage.replaceFirst(REPLACE_WORD_ARRAY[i], "").trim();
				}
				// Pattern.quote makes any regex characters in the project or category text match
				// literally. For example, "Alpha Release: Login: add field" becomes "Login: add
				// field", and the colon cut below then gives "Login". The usage field keeps the
				// longer text.
				scopeItem = usage.replaceFirst(Pattern.quote(CS_PROJECT_CAT), "").trim();
				try
				{
					 // The text after the last dot, matched case-sensitively later, so
					 // "a/Logo.PNG" gives "PNG". A path with no dot gives lastIndexOf -1, and the
					 // whole path becomes the type.
					 fileType = filePathName.substring(filePathName.lastIndexOf(".") + 1, filePathName.length());
					 // The scope item is the text before the first colon, so "Login: add field"
					 // gives "Login". Without a colon this throws and the run reports Failed.
					 scopeItem = scopeItem.substring(0, scopeItem.indexOf(":"));
				} catch(Exception e) {
					// Parsing still continues: the record is added with the uncut scope text, and
					// the printed index shows -1 for a missing colon.
					isSucceed = Boolean.FALSE;
					e.printStackTrace();
					System.out.println(scopeItem.indexOf(":") + SEPARATOR + scopeItem);
				}
				
				// Only the listed lowercase image extensions are marked Low; every other type
				// stays Medium.
				if(Arrays.asList(TESTING_IMPACT_LOW_FILE_TYPE).contains(fileType)) {
					testImpact = TESTING_IMPACT_LOW;
				}
				uf = new UpdateFile();
				// A code missing from the map gives null here. Such a record is counted only in
				// the totals and is never dropped from the Word table as deleted.
				uf.setModification(MODIFICATION_MAP.get(updateFileAttributes[0].trim()));
				uf.setFileName(filePathName);
				uf.setUsage(usage);
				// A line with fewer than four fields throws ArrayIndexOutOfBoundsException. The
				// IOException handler does not catch it, so it passes through the finally block,
				// which closes the reader, and reaches main's catch.
				uf.setOwner(updateFileAttributes[3].trim());
				uf.setScopeItem(scopeItem);
				uf.setTestingImpact(testImpact);
				uf.setComment(FILE_COMMENT_DEFAULT);
				uf.setFileType(fileType);
				
				updateFileList.add(uf);
				++line;
			}
			reader.close();
		} catch (IOException e) {
			isSucceed = Boolean.FALSE;
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException el) {
					isSucceed = Boolean.FALSE;
					el.printStackTrace();
				}
			}
		}
		// After an IOException the records parsed so far are returned, which may be an empty list.
		return updateFileList;
	}
	
	/**
	 * Writes RTF through RtfWriter2 on a landscape Letter page. The table has six cells per row,
	 * so the six header cells and the six cells added per record keep the columns aligned.
	 */
	public static void generateCodeReviewTableWord(String fileName, List<UpdateFile> updateFileList) {
		try
		{
			// Step 1: Create a Document
			com.lowagie.text.Document document = new com.lowagie.text.Document(PageSize.LETTER.rotate());

			// Step 2: Write the Document to an OutputStream
			RtfWriter2.getInstance(document, new FileOutputStream(fileName));

			// Step 3: Open the Document
			document.open();

			// Step 4: Insert the header and body content to the Document
			BaseFont helvetica = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
			Font promptTextFont = new Font(helvetica, 11, Font.NORMAL, Color.RED);
			Font titlefont = new Font(helvetica, 9, Font.BOLD);
			Font contextFont = new Font(helvetica, 9, Font.NORMAL);
			
			String promptText = "Please copy the below table to the corresponding place in the code review word doc: \"" 
								+ CS_PROJECT + " " + CS_CAT + " Code Review.doc\" and "
								+ "set the font of the whole table (just the code reivew file list table, not include any other content) "
								+ "as \"Arial\" and the font size as \"9\"." + " \n \n"
								+ "The file list in the following table has been removed the png/gif/jpg/jpeg/jar files and deleted files "
								+ "which are not need to review." + "\n\n"; 
			// Add text content at the start of word document.
			document.add(new Paragraph(promptText, promptTextFont));
			
			Table table = new Table(6); 
			table.setBorderWidth(1); 
			table.setBorderColor(Color.BLACK); 
			table.setPadding(5); 
			table.setSpacing(0); 
			// Relative widths that sum to 99.8. setWidth(95) then makes the table take 95 percent
			// of the usable page width.
			float[] columnWidths = new float[]{6f, 34f, 5.2f, 21.4f, 16.6f, 16.6f}; 
			table.setWidths(columnWidths);
			table.setWidth(95);
			
			table.addCell(new Paragraph("ID", titlefont)); 
			table.addCell(new Paragraph("Source Name", titlefont)); 
			table.addCell(new Paragraph("Type", titlefont)); 
			table.addCell(new Paragraph("Comments. Please included information of where the problem exists\n(For example method name or line number)", titlefont)); 
			table.addCell(new Paragraph("Author feedback", titlefont)); 
			table.addCell(new Paragraph("Resolution", titlefont)); 
			
			int lineNumber = 0;
			List<String> noNeedReviewFile = Arrays.asList(NO_NEED_CODE_REVIEW_FILE_TYPE);
			for (UpdateFile uf : updateFileList) {
				// Files whose type is in the no-review list, and files marked "Deleted", are left
				// out. The ID counts only the rows that are included: for a.java added, b.png,
				// c.java deleted and d.xml modified, the IDs are 1 for a.java and 2 for d.xml.
				if (!(noNeedReviewFile.contains(uf.getFileType()) 
						|| "Deleted".equalsIgnoreCase(uf.getModification()))) {
					table.addCell(new Paragraph(String.valueOf((++lineNumber)), contextFont));
					table.addCell(new Paragraph(uf.getFileName(), contextFont));
					table.addCell(new Paragraph("", contextFont));
					table.addCell(new Paragraph("", contextFont));
					table.addCell(new Paragraph("", contextFont));
					table.addCell(new Paragraph("", contextFont));
				}
			}
			document.add(table); 

			// Step 5: Close the Document
			document.close();
		} catch(Exception e)
		{
			isSucceed = Boolean.FALSE;
			e.printStackTrace();
		}
	}
	
	/**
	 * Sorts the caller's list in place before writing, so later users of the list see it ordered
	 * by scope item. Returns the number of sheet rows written, the header included: 3 records give
	 * 4. An empty list creates no sheet and returns 0.
	 */
	public static int generateScopeMappingExcel(String fileName, List<UpdateFile> updateFileList) {
		List<Integer> needMergeBoundary = getMergeBoundaryAndSortFileList(updateFileList);
		Iterator<UpdateFile> it = updateFileList.iterator();
		UpdateFile updateFile = new UpdateFile();
		int row = 0;
		try
		{
			OutputStream os = new FileOutputStream(fileName);
			WritableWorkbook wbook = Workbook.createWorkbook(new BufferedOutputStream(os));//建立excel文件  
			WritableSheet wsheet = null;
			while(it.hasNext()) {
				updateFile = it.next();
				
				// The sheet, the column widths and header row 0 are created when the first record
				// arrives, so data rows start at sheet row 1 and sheet row r holds list index r-1.
				if(row == 0) {
					wsheet = wbook.createSheet(EXCEL_SHEET_NAME, 0); //设置第一个工作表  index值从0开始 
					wsheet.setColumnView(0, 22);
					wsheet.setColumnView(1, 68);
					wsheet.setColumnView(2, 19);
					wsheet.setColumnView(3, 19);
					wsheet.setColumnView(4, 48);
					wsheet.setColumnView(5, 12);
					wsheet.setColumnView(6, 50);
					//set first row for the title columns  
	                for(int i = 0; i < TITLE_ARRAY.length; i++) {  
	                	Label headLabel = new Label(i, row, TITLE_ARRAY[i], getCellFormat(0));
	                	wsheet.addCell(headLabel);
	                }
	                ++row;
				}
				
				// New format objects are made for each row, so the medium bottom border set below
				// applies only to the formats of this row.
				WritableCellFormat scopeFormat = getCellFormat(1);
				WritableCellFormat fileFormat = getCellFormat(2);
				WritableCellFormat ownerFormat = getCellFormat(3);
				
				// Add thick border at the end of a scope item group
				if(needMergeBoundary.contains(row)) {
					scopeFormat.setBorder(Border.BOTTOM, BorderLineStyle.MEDIUM);
					fileFormat.setBorder(Border.BOTTOM, BorderLineStyle.MEDIUM);
					ownerFormat.setBorder(Border.BOTTOM, BorderLineStyle.MEDIUM);
				}
				
				Label label = new Label(0, row, updateFile.getScopeItem(), scopeFormat);// write the line content
				wsheet.addCell(label);
				label = new Label(1, row, updateFile.getFileName(), fileFormat);// write the line content
				wsheet.addCell(label);
				label = new Label(2, row, updateFile.getOwner(), ownerFormat);// write the line content
				wsheet.addCell(label);
				label = new Label(3, row, updateFile.getModification(), ownerFormat);// write the line content
				wsheet.addCell(label);
				label = new Label(4, row, updateFile.getUsage(), fileFormat);// write the line content
				wsheet.addCell(label);
				label = new Label(5, row, updateFile.getTestingImpact(), ownerFormat);// write the line content
				wsheet.addCell(label);
				label = new Label(6, row, updateFile.getComment(), fileFormat);// write the line content
				wsheet.addCell(label);
				
				++row;
			}
			
			// Each pair of neighbouring boundaries gives one merge, with +1 skipping the header.
			// With [0, 2, 3], column 0 rows 1–2 are merged for A and row 3 alone for B; the final
			// sentinel value starts no merge of its own.
			for(int i = 0; i < needMergeBoundary.size(); ++i) 
			{
				if(i != needMergeBoundary.size() - 1) {
					// Merge the scope items cell
					wsheet.mergeCells(0, needMergeBoundary.get(i) + 1, 0, needMergeBoundary.get(i+1));
				}
			}
			
			// The workbook must be written and closed before the underlying stream is flushed and
			// closed, or the file is left incomplete.
			wbook.write();  
			wbook.close();
			os.flush();
			os.close();
		} catch(Exception e)
		{
			isSucceed = Boolean.FALSE;
			e.printStackTrace();
		}
		return row;
	}
	
	/**
	 * Flag must be 0–3; any other value leaves cellFormat null, and setWrap then throws
	 * NullPointerException. Flags 0 and 1 currently build the same font and alignment.
	 */
	public static WritableCellFormat getCellFormat(int flag) throws WriteException {
		WritableFont fontStyle = null;
		WritableCellFormat cellFormat = null;
		switch(flag) {
			case 0:  // title cell format
				fontStyle = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD, false);
				cellFormat = new WritableCellFormat(fontStyle);
				cellFormat.setAlignment(Alignment.CENTRE);
				cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
				break;
			case 1:  // scope items cell format
				fontStyle = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD, false);
				cellFormat = new WritableCellFormat(fontStyle);
				cellFormat.setAlignment(Alignment.CENTRE);
				cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
				break;
			case 2:  // source files name cell format
				fontStyle = new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false);
				cellFormat = new WritableCellFormat(fontStyle);
				cellFormat.setAlignment(Alignment.LEFT);
				break;
			case 3: // owner name cell format
				fontStyle = new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false);
				cellFormat = new WritableCellFormat(fontStyle);
				cellFormat.setAlignment(Alignment.CENTRE);
				break;
		}
		cellFormat.setWrap(true);  // Auto wrap
		cellFormat.setBorder(Border.RIGHT, BorderLineStyle.THIN);
		cellFormat.setBorder(Border.LEFT, BorderLineStyle.THIN);
		
		// Title and scope cells get medium top and bottom borders and the other cells thin ones;
		// generateScopeMappingExcel may later set the bottom border to medium for the last row of
		// a group.
		cellFormat.setBorder(Border.BOTTOM,  
				flag == 0 || flag == 1 ? BorderLineStyle.MEDIUM : BorderLineStyle.THIN);
		
		// Size of border
		cellFormat.setBorder(Border.TOP,  
				flag == 0 || flag == 1 ? BorderLineStyle.MEDIUM : BorderLineStyle.THIN);
		return cellFormat;
	}
	
	/**
	 * Sorts the list in place, ignoring case, with Collections.sort, which is stable, so files
	 * within one scope keep their input order.
	 */
	public static List<Integer> getMergeBoundaryAndSortFileList(List<UpdateFile> updateFileList) {
		// Sort the scope item in ascending order
		Collections.sort(updateFileList, new Comparator<UpdateFile>() {
			@Override
			public int compare(UpdateFile uf1, UpdateFile uf2) {
				return uf1.getScopeItem().compareToIgnoreCase(uf2.getScopeItem());
			}
		});
		// Collects the index where each case-insensitive group starts, plus the list size as a
		// final sentinel. For example, [a, A, b] gives [0, 2, 3], and an empty list gives [0].
		List<Integer> needMergeBoundary = new ArrayList<Integer>();
		for(int i = 0; i < updateFileList.size(); ++i) {
			if(i == 0) {
				needMergeBoundary.add(i);
			} else if(!updateFileList.get(i - 1).getScopeItem().equalsIgnoreCase(updateFileList.get(i).getScopeItem())) {
				needMergeBoundary.add(i);
			}
		}
		needMergeBoundary.add(updateFileList.size());
		
		return needMergeBoundary;
	}
	
	/**
	 * 
	 * @return 
	 * 		0: java files Added;  1: java files Modified; 		2: java files Deleted; 		3: java files Totally; 
	 * 		4: other files Added; 5: other files Modified; 		6: other files Deleted; 	7: other files Totally; 
	 * 						  8: files Totally. 
	 */
	public static List<Integer> countUpdatedFilesNumber(List<UpdateFile> updateFileList) {
		List<Integer> countNumberList = new ArrayList<Integer>();
		Integer javaAdded = 0, javaModified= 0, javaDeleted = 0, javaTotal = 0,
				nonJavaAdded = 0, nonJavaModified= 0, nonJavaDeleted = 0, nonJavaTotal = 0,
				totalNumber = 0;
		for(UpdateFile uf : updateFileList) {
			totalNumber = totalNumber + 1;
			// Compares with the map values, so initialConstants must have run first. Records that
			// came from "AB" hold "Added" and are counted here as added.
			boolean isAdded = MODIFICATION_MAP.get(MODIFICATION_ARRAY[0]).equals(uf.getModification());
			boolean isModified = MODIFICATION_MAP.get(MODIFICATION_ARRAY[1]).equals(uf.getModification());
			boolean isDeleted = MODIFICATION_MAP.get(MODIFICATION_ARRAY[2]).equals(uf.getModification());
			// A name counts as Java when it contains ".java" anywhere, so "x.java.bak" is counted
			// with the Java files.
			if(uf.getFileName().indexOf(".java") != -1) {
				javaTotal = javaTotal + 1;
				if(isAdded) {
					javaAdded = javaAdded + 1;
				} else if(isModified) 	 {
					javaModified = javaModified + 1;
				} else if (isDeleted)
				{
					javaDeleted = javaDeleted + 1;
				}
			} else {
				nonJavaTotal = nonJavaTotal + 1;
				if(isAdded) {
					nonJavaAdded = nonJavaAdded + 1;
				} else if(isModified) 	 {
					nonJavaModified = nonJavaModified + 1;
				} else if (isDeleted) {
					nonJavaDeleted = nonJavaDeleted + 1;
				}
			}
		}
		// The summary is printed only when no earlier step failed, but the counts are returned
		// either way.
		if(isSucceed) {
			System.out.print("============================================");
			System.out.println("===========================================");
			System.out.print(javaAdded + "\t java files Added. \t");
			System.out.print(nonJavaAdded + "\t other files Added. \t");
			System.out.println(( javaAdded + nonJavaAdded) + "\t files Added. \t");
			System.out.print(javaModified + "\t java files Modified. \t");
			System.out.print(nonJavaModified + "\t other files Modified. \t");
			System.out.println(( javaModified + nonJavaModified) + "\t files Modified. \t");
			System.out.print(javaDeleted + "\t java files Deleted. \t");
			System.out.print(nonJavaDeleted + "\t other files Deleted. \t");
			System.out.println(( javaDeleted + nonJavaDeleted) + "\t files Deleted. \t");
			System.out.print(javaTotal + "\t java files Totally. \t");
			System.out.print(nonJavaTotal + "\t other files Totally. \t");
			System.out.println(totalNumber + "\t files Totally. \t");
			System.out.print("============================================");
			System.out.println("===========================================");
		}
		
		// The order of the list matches the index meanings in the method's doc comment: Java
		// counts first, then other files, then the overall total.
		countNumberList.add(javaAdded);
		countNumberList.add(javaModified);
		countNumberList.add(javaDeleted);
		countNumberList.add(javaTotal);
		countNumberList.add(nonJavaAdded);
		countNumberList.add(nonJavaModified);
		countNumberList.add(nonJavaDeleted);
		countNumberList.add(nonJavaTotal);
		countNumberList.add(totalNumber);
		
		return countNumberList;
	}
	
}
