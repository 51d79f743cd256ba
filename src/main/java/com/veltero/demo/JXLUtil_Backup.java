/*
 * Turns a tab-separated list of changed files into a formatted Excel scope-mapping sheet and
 * prints change totals. main first fills the shared static settings from four arguments or from an
 * XML file. readFileByLines then parses each kept line into an UpdateFile, and generateExcel sorts
 * that list by scope item, writes one row per entry and merges the scope column for each group.
 * countUpdatedFilesNumber tallies Java and other files by kind of change. Errors inside reading
 * and writing are caught on the spot and only clear the shared isSucceed flag, so the later steps
 * still run.
 */
package com.veltero.demo;

import com.veltero.pojo.UpdateFile;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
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

/**
 * Reads a text file of updated files and generates a formatted Excel scope mapping file by JXL.
 */

public class JXLUtil_Backup {

	/**
	 * Input path and output folder. The folder is joined to the file name by plain concatenation,
	 * so it needs its own trailing separator.
	 */
	private static String INPUT_TXT_FILE; 
	private static String OUTPUT_EXCEL_FILE_PATH; 
	
	private static String CS_PROJECT;
	private static String CS_CAT;
	/**
	 * Project and category plus a colon, e.g. "Proj R1:". It is stripped from each usage text
	 * before the scope item is cut out.
	 */
	private static String CS_PROJECT_CAT;
	private static String EXCEL_FILE_NAME;
	private static String OUTPUT_EXCEL_FILE;
	private static String EXCEL_SHEET_NAME;
	
	/**
	 * Input columns are code, file name, bracketed usage text and owner.
	 */
	private static final String SEPARATOR = "\t";
	private static final String TESTING_IMPACT_MEDIUM = "Medium";
	private static final String TESTING_IMPACT_LOW 	= "Low";
	private static final String FILE_COMMENT_DEFAULT = "";
	/**
	 * Each is removed once, in this order. As regex patterns they contain no special characters.
	 */
	private static final String[] REPLACE_WORD_ARRAY = 
			{"added by Examplesoft:", "modified by Examplesoft:", "deleted by Examplesoft:"};
	/**
	 * One header cell per column, in the column order that generateExcel writes.
	 */
	private static final String[] TITLE_ARRAY = {
			"In/Out Scope Items", "File Name", "Owner", "Modification", "Usage in CS Application", "Testing Impact", "Comments"
			};
	/**
	 * Codes a kept line must start with. AB is reported as Added, like A.
	 */
	private static final String[] MODIFICATION_ARRAY = {"A", "M", "D", "AB"};
	/**
	 * Filled only by the two initial methods, which must run before readFileByLines and
	 * countUpdatedFilesNumber; counting with an empty map would throw.
	 */
	private static final Map<String, String> MODIFICATION_MAP = new HashMap<String, String>();
	/**
	 * Shared result flag. Any caught error clears it and nothing sets it back, so one failure
	 * anywhere marks the whole run Failed and suppresses the printed totals.
	 */
	private static Boolean isSucceed = true;
	
	/**
	 * Arguments in order: input text file, output folder, project name, category. With none, they
	 * are read from src/initial-config.xml. One to three throws, which is caught below and reported
	 * as Failed.
	 */
	public static void main(String[] args) {
		try {
			System.out.println("Start......");
			// Any argument at all selects the argument path, so a single stray argument fails
			// instead of falling back to the XML file.
			if (args.length != 0) {
				initialByArgs(args);
			} else {
				initialByConfigureXML();
			}
			// read updated files scope mapping list from the text file.
			List<UpdateFile> updateFileList = readFileByLines(INPUT_TXT_FILE); 
			// finally, generate formatted excel file by jxl.
			generateExcel(OUTPUT_EXCEL_FILE, updateFileList);
			// print the numbers of updated files.
			countUpdatedFilesNumber(updateFileList);
			
		} catch (Exception e) {
			isSucceed = false;
			e.printStackTrace();
		}
		System.out.println();
		System.out.println(isSucceed?"Succeed":"Failed");
		
	}
	
	/**
	 * initial variables from the XML configuration file.
	 * */
	public static void initialByConfigureXML() throws DocumentException{

		SAXReader saxReader = new SAXReader();
		// The path is relative and resolves against the working directory, so the file is found
		// only when the tool starts from the project root.
		Document doc = saxReader.read(new File("src/initial-config.xml"));
		Element rootElt = doc.getRootElement();
		
		// The leading // finds the element anywhere in the document. A missing element yields
		// null, getText then throws, and main stops before any file is read.
		INPUT_TXT_FILE 				= rootElt.selectSingleNode("//input-text-file").getText().trim();
		OUTPUT_EXCEL_FILE_PATH 		= rootElt.selectSingleNode("//output-excel-file-path").getText().trim();
		CS_PROJECT 					= rootElt.selectSingleNode("//project-name").getText().trim();
		CS_CAT 						= rootElt.selectSingleNode("//project-cat").getText().trim();
		
		// Example: project Proj and category R1 give "Proj R1:". With folder out/ the output is
		// out/Proj R1 Updated Files - Scope Mapping.xls.
		CS_PROJECT_CAT = CS_PROJECT + " " + CS_CAT + ":";
		EXCEL_FILE_NAME = CS_PROJECT + " " + CS_CAT + " Updated Files - Scope Mapping.xls";
		OUTPUT_EXCEL_FILE = OUTPUT_EXCEL_FILE_PATH + EXCEL_FILE_NAME;
		EXCEL_SHEET_NAME = "Scope - Files Mapping";

		MODIFICATION_MAP.put(MODIFICATION_ARRAY[0], "Added");
		MODIFICATION_MAP.put(MODIFICATION_ARRAY[1], "Modified");
		MODIFICATION_MAP.put(MODIFICATION_ARRAY[2], "Deleted");
		MODIFICATION_MAP.put(MODIFICATION_ARRAY[3], "Added");
	}
	
	/**
	 * Derives the same settings as the XML path, taken from argument positions 0 to 3.
	 */
	public static void initialByArgs(String[] args){
		
		INPUT_TXT_FILE 				= args[0].trim();
		OUTPUT_EXCEL_FILE_PATH 		= args[1].trim();
		CS_PROJECT 					= args[2].trim();
		CS_CAT 						= args[3].trim();
		
		CS_PROJECT_CAT = CS_PROJECT + " " + CS_CAT + ":";
		EXCEL_FILE_NAME = CS_PROJECT + " " + CS_CAT + " Updated Files - Scope Mapping.xls";
		OUTPUT_EXCEL_FILE = OUTPUT_EXCEL_FILE_PATH + EXCEL_FILE_NAME;
		EXCEL_SHEET_NAME = "Scope - Files Mapping";

		MODIFICATION_MAP.put(MODIFICATION_ARRAY[0], "Added");
		MODIFICATION_MAP.put(MODIFICATION_ARRAY[1], "Modified");
		MODIFICATION_MAP.put(MODIFICATION_ARRAY[2], "Deleted");
		MODIFICATION_MAP.put(MODIFICATION_ARRAY[3], "Added");
	}

	/**
	 * read updated files scope mapping list from the text file.
	 * To prepare data for generating excel files.
	 * @param fileName
	 * @return List<UpdateFile>
	 * */
	public static List<UpdateFile> readFileByLines(String fileName) {

		File file = new File(fileName);
		BufferedReader reader = null;
		String oneLineStr = null;

		String[] updateFileAttributes = null;
		UpdateFile uf = null;
		List<UpdateFile> updateFileList = new ArrayList<UpdateFile>();
		
		try {

			reader = new BufferedReader(new FileReader(file));

			int validLineNumber = 0;

			while ((oneLineStr = reader.readLine()) != null) {

				Boolean isValidLine = false;
				// A line is kept only if it starts with one of the codes. Its first field must
				// still equal a key exactly, or the modification is null and the entry counts
				// only toward the totals.
				for (int i = 0; i < MODIFICATION_ARRAY.length; i++) {
					if (oneLineStr.startsWith(MODIFICATION_ARRAY[i])){
						isValidLine = true;
					}
				}

				if (isValidLine) {
					// Needs at least four tab-separated fields. A shorter kept line throws an
					// exception that the IOException handler does not catch, so main reports
					// Failed and no sheet is written.
					updateFileAttributes = oneLineStr.split(SEPARATOR);
					// contain "[]" in the string. 
					String usage = updateFileAttributes[2];
					// substring "[]" and the next char, which is" ".
					usage = usage.trim().substring(1, usage.length() - 2);
					// remove the vendor prefixes.
					String scopeItem = null;
					
					// Each prefix is removed wherever it first appears. The usage text kept for
					// the sheet still starts with the project-and-category label.
					for (int i = 0; i < REPLACE_WORD_ARRAY.length; i++){
						usage = usage.replaceFirst(REPLACE_WORD_ARRAY[i], "").trim();
					}

					// Pattern.quote makes the label match literally. Example: "Proj R1: Billing:
					// rounding" becomes "Billing: rounding", and the cut below keeps "Billing".
					scopeItem = usage.replaceFirst(Pattern.quote(CS_PROJECT_CAT), "").trim();
					// Without a colon, indexOf gives -1 and substring throws. The entry then keeps
					// the whole remaining text as its scope item, and the run is marked Failed.
					try {
						scopeItem = scopeItem.substring(0, scopeItem.indexOf(":"));
					} catch (Exception e) {
						isSucceed = false;
						e.printStackTrace();
						System.err.println(scopeItem.indexOf(":") + "\t" + scopeItem);
					}
					
					uf = new UpdateFile();
					uf.setModification(MODIFICATION_MAP.get(updateFileAttributes[0]));
					uf.setFileName(updateFileAttributes[1]);
					uf.setUsage(usage);
					uf.setOwner(updateFileAttributes[3]);
					uf.setScopeItem(scopeItem);
					// Every entry gets Medium impact and an empty comment.
					uf.setTestingImpact(TESTING_IMPACT_MEDIUM);
					uf.setComment(FILE_COMMENT_DEFAULT);
					
					updateFileList.add(uf);
					validLineNumber++;
				}
			}

			reader.close();
			
		} catch (IOException e) {
			isSucceed = false;
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e1) {
					isSucceed = false;
					e1.printStackTrace();
				}
			}
		}

		return updateFileList;
	}

	/**
	 * generate formatted excel file by jxl.
	 * */
	public static int generateExcel(String fileName, List<UpdateFile> updateFileList) {

		// Sorts the list in place before iterating, so rows come out grouped by scope item.
		// Boundaries are list indexes, but the header shifts every entry down one row, so list
		// index i lands in row i + 1.
		List<Integer> needMergeBoundary = getMergeBoundaryAndSortFileList(updateFileList);
		
		Iterator<UpdateFile> iterator = updateFileList.iterator();
		
		UpdateFile updateFile = new UpdateFile();
		int row = 0;
		
		try {
			
			// create a book cover.
			OutputStream os = new FileOutputStream(fileName);
			WritableWorkbook wbook = Workbook.createWorkbook(new BufferedOutputStream(os));
			// write the book instance.
			WritableSheet wsheet = null;
			
			// get information.
			while (iterator.hasNext()) {
				
				updateFile = iterator.next();
					
				// Sheet and header are built on the first entry. row then moves to 1 so that data
				// starts below the header.
				if (row == 0) {
					
					// create a book core.
					wsheet = wbook.createSheet(EXCEL_SHEET_NAME, 0);
					
					// Widths are in characters, one per column in TITLE_ARRAY order.
					wsheet.setColumnView(0, 22);
					wsheet.setColumnView(1, 68);
					wsheet.setColumnView(2, 19);
					wsheet.setColumnView(3, 19);
					wsheet.setColumnView(4, 48);
					wsheet.setColumnView(5, 12);
					wsheet.setColumnView(6, 50);

					for (int i = 0; i < TITLE_ARRAY.length; i++) {

						// create a sigle cell of first line
						Label headLabel = new Label(i, row, TITLE_ARRAY[i], getCellFormat(0));
						// add the cell into current sheet of Excel file.
						wsheet.addCell(headLabel);
					}
					
					row++;
				}
				
				// Formats are built fresh for each row, because the boundary case below changes
				// them and a shared instance would carry the bold border to every row.
				WritableCellFormat scopeFormat = getCellFormat(1);
				WritableCellFormat fileFormat = getCellFormat(2);
				WritableCellFormat ownerFormat = getCellFormat(3);
				
				// A boundary b is the list index that starts a new group, so row b holds the last
				// entry of the previous group; the final boundary, the list size, marks the last
				// row. Example: scope items A, A, B give boundaries 0, 2, 3, so rows 2 and 3 get a
				// medium bottom border. Boundary 0 never matches, because data rows start at 1.
				if (needMergeBoundary.contains(row)){
					
					// add bold bottom border 
					scopeFormat.setBorder(Border.BOTTOM, BorderLineStyle.MEDIUM);
					fileFormat.setBorder(Border.BOTTOM, BorderLineStyle.MEDIUM);
					ownerFormat.setBorder(Border.BOTTOM, BorderLineStyle.MEDIUM);
				}
				
				Label label = new Label(0, row, updateFile.getScopeItem(), scopeFormat);
				wsheet.addCell(label);
				
				label = new Label(1, row, updateFile.getFileName(), fileFormat);
				wsheet.addCell(label);
				
				label = new Label(2, row, updateFile.getOwner(), ownerFormat);
				wsheet.addCell(label);
				
				// ownerFormat serves columns 2, 3 and 5, and fileFormat serves 1, 4 and 6, so the
				// bold border runs across the whole boundary row.
				label = new Label(3, row, updateFile.getModification(), ownerFormat);
				wsheet.addCell(label);
				
				label = new Label(4, row, updateFile.getUsage(), fileFormat);
				wsheet.addCell(label);
				
				label = new Label(5, row, updateFile.getTestingImpact(), ownerFormat);
				wsheet.addCell(label);
				
				label = new Label(6, row, updateFile.getComment(), fileFormat);
				wsheet.addCell(label);
				
				row++;
			}
			
			// Each consecutive pair of boundaries b, c merges column 0 from row b + 1 to row c,
			// which covers exactly one group. With A, A, B that is rows 1 to 2, and row 3 alone.
			for (int i = 0; i < needMergeBoundary.size(); i++) {
				
				if (i != needMergeBoundary.size() - 1) {
					
					wsheet.mergeCells(0, needMergeBoundary.get(i) + 1, 0, needMergeBoundary.get(i + 1));
				}
			}
			

			// write data into book cover
			wbook.write();
			// close book cover
			wbook.close();
			
			os.flush();
			os.close();

		} catch (Exception e) {
			isSucceed = false;
			e.printStackTrace();
		}
		
		// Returns the row count including the header, e.g. 4 for three entries, or the row reached
		// when an error stopped the loop.
		return row;
	}

	/**
	 * match the correct format of the cell.
	 * */
	public static WritableCellFormat getCellFormat(final int flag)
			throws WriteException {

		WritableFont fontStyle = null;
		WritableCellFormat cellFormat = null;

		// general font style
		switch (flag) {
		// Flag 0 is the header, 1 the scope column, 2 left-aligned text and 3 centred short
		// values. Only these four build a format.
		case 0:
			fontStyle = new WritableFont(WritableFont.ARIAL, 10,
					WritableFont.BOLD, false);
			cellFormat = new WritableCellFormat(fontStyle);
			cellFormat.setAlignment(Alignment.CENTRE);
			cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
			break;
		case 1:
			fontStyle = new WritableFont(WritableFont.ARIAL, 10,
					WritableFont.BOLD, false);
			cellFormat = new WritableCellFormat(fontStyle);
			cellFormat.setAlignment(Alignment.CENTRE);
			cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
			break;
		case 2:
			fontStyle = new WritableFont(WritableFont.ARIAL, 10,
					WritableFont.NO_BOLD, false);
			cellFormat = new WritableCellFormat(fontStyle);
			cellFormat.setAlignment(Alignment.LEFT);
			break;
		case 3:
			fontStyle = new WritableFont(WritableFont.ARIAL, 10,
					WritableFont.NO_BOLD, false);
			cellFormat = new WritableCellFormat(fontStyle);
			cellFormat.setAlignment(Alignment.CENTRE);
			break;
		default:
			break;
		}

		// set the corresponding text width and limit the words less than the
		// width value
		cellFormat.setWrap(true);
		// add border for current cell
		cellFormat.setBorder(Border.RIGHT, BorderLineStyle.THIN);
		cellFormat.setBorder(Border.LEFT, BorderLineStyle.THIN);
		// Header and scope cells always get medium top and bottom borders, which outlines each
		// merged scope block.
		cellFormat.setBorder(Border.BOTTOM, (flag == 0 || flag == 1) ? BorderLineStyle.MEDIUM : BorderLineStyle.THIN);
		cellFormat.setBorder(Border.TOP, (flag == 0 || flag == 1) ? BorderLineStyle.MEDIUM : BorderLineStyle.THIN);
		
		return cellFormat;
	}

	public static List<Integer> getMergeBoundaryAndSortFileList(final List<UpdateFile> updateFileList){

		// sort the original file list by scope item so it can be merged. ignore the case.
		Collections.sort(updateFileList, new Comparator<UpdateFile>() {

			@Override
			public int compare(UpdateFile uf1, UpdateFile uf2) {
				return uf1.getScopeItem().compareToIgnoreCase(uf2.getScopeItem());
			}
		});
		
		List<Integer> needMergeBoundary = new ArrayList<Integer>();
		
		// Records the index where each new group begins, starting with 0.
		for (int i = 0; i < updateFileList.size(); i++){
			if (i == 0){
				needMergeBoundary.add(i);
			} else {
				if (!updateFileList.get(i - 1).getScopeItem().equalsIgnoreCase(updateFileList.get(i).getScopeItem())){
					needMergeBoundary.add(i);
				}
			}
		}
		
		// The list size closes the last group; an empty list gives [0, 0].
		needMergeBoundary.add(updateFileList.size());
		
		return needMergeBoundary;
		
	}
	

	/**
	 * Returns nine counts, in the order of the add calls at the end.
	 */
	public static List<Integer> countUpdatedFilesNumber(List<UpdateFile> updateFileList){
		
		List<Integer> countNumberList = new ArrayList<Integer>(); 
		
		Integer javaAdded    = 0;
		Integer javaModified = 0;
		Integer javaDeleted  = 0;
		Integer javaTotal    = 0;

		Integer nonJavaAdded    = 0;
		Integer nonJavaModified = 0;
		Integer nonJavaDeleted  = 0;
		Integer nonJavaTotal    = 0;
		
		Integer totalNumber = 0;
		
		for (UpdateFile uf : updateFileList){
			
			totalNumber ++;
			
			// Matches on the display value, so AB lines count as Added. Entries with a null or any
			// other modification raise only the totals.
			boolean isAdded    = MODIFICATION_MAP.get(MODIFICATION_ARRAY[0]).equals(uf.getModification());
			boolean isModified = MODIFICATION_MAP.get(MODIFICATION_ARRAY[1]).equals(uf.getModification());
			boolean isDeleted  = MODIFICATION_MAP.get(MODIFICATION_ARRAY[2]).equals(uf.getModification());
			
			// Java means ".java" anywhere in the file name, so a name like Foo.java.bak counts as
			// Java.
			if (uf.getFileName().indexOf(".java") != -1){
				
				javaTotal++;
				
				if (isAdded){
					
					javaAdded++;
					
					continue;
				}
				
				if (isModified){
					
					javaModified++;
					
					continue;
				}
				
				if (isDeleted){
					
					javaDeleted++;
					
					continue;
				}
				
			} else {
				
				nonJavaTotal++;
				
				if (isAdded){
					
					nonJavaAdded++;
					
					continue;
				}
				
				if (isModified){
					
					nonJavaModified++;
					
					continue;
				}
				
				if (isDeleted){
					
					nonJavaDeleted++;
					
					continue;
				}
			}
		}
		
		// Totals are printed only if nothing has failed so far, but they are returned either way.
		if (isSucceed) {
			
			System.out.print("============================================");
			System.out.println("===========================================");
			
			System.out.print(javaAdded      + "\t java files Added. \t");
			System.out.print(nonJavaAdded   + "\t other files Added. \t");
			System.out.println((javaAdded + nonJavaAdded)           + "\t files Added. \t");

			System.out.print(javaModified      + "\t java files Modified. \t");
			System.out.print(nonJavaModified   + "\t other files Modified. \t");
			System.out.println((javaModified + nonJavaModified)           + "\t files Modified. \t");
			
			System.out.print(javaDeleted      + "\t java files Deleted. \t");
			System.out.print(nonJavaDeleted   + "\t other files Deleted. \t");
			System.out.println((javaDeleted + nonJavaDeleted)           + "\t files Deleted. \t");

			System.out.print(javaTotal        + "\t java files Totally. \t");
			System.out.print(nonJavaTotal     + "\t other files Totally. \t");
			System.out.println(totalNumber            + "\t files Totally. \t");
			
			System.out.print("============================================");
			System.out.println("===========================================");
		}
		
		countNumberList.add(javaAdded    );
		countNumberList.add(javaModified );
		countNumberList.add(javaDeleted  );
		countNumberList.add(javaTotal    );
		countNumberList.add(nonJavaAdded   );
		countNumberList.add(nonJavaModified);
		countNumberList.add(nonJavaDeleted );
		countNumberList.add(nonJavaTotal   );
		countNumberList.add(totalNumber);
		
		return countNumberList;
	}

}
