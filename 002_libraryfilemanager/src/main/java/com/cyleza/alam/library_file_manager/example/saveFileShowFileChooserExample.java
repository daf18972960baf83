/*
 * Runs the save flow with no parent component and fixed text, printing whether a file was chosen;
 * the constructor throws if the properties file cannot be loaded.
 */
package com.cyleza.alam.library_file_manager.example;

import com.cyleza.alam.library_file_manager.LibraryFileManagerClass;

public class saveFileShowFileChooserExample {

	public static void main(String[] args) {
		LibraryFileManagerClass fileManager = new LibraryFileManagerClass();

		try {
			boolean flag = fileManager.saveFileShowFileChooser(null, "Hello World!!");
			if (flag)
				System.out.println("File Saved Successfully");
			else
				System.out.println("File was NOT Saved Successfully");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
