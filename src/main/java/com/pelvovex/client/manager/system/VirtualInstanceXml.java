/*
 * Keeps the list of instance teams in config/instanceTeams.xml, resolved against the working
 * directory. Each team is an instanceTeam element with serialNumber and name children, under an
 * instanceTeams root. Every public method first calls openXml(), which replaces the shared
 * document field, so each call works on a fresh copy of the file. add, delete and update then edit
 * that copy and write the whole file back. Opening an existing file also renumbers the serials and
 * rewrites the file, so even read() changes it on disk.
 */
package com.pelvovex.client.manager.system;

import com.pelvovex.client.manager.node.virtualnode.VirtualInstanceNode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

public class VirtualInstanceXml {
	
	private Document document;
	private String instancesXml = "config/instanceTeams.xml";
	
	private void openXml() throws DocumentException{
		File f = new File(instancesXml);
		// A missing file gives an empty in-memory document; nothing is written until add, delete
		// or update saves it.
		if(!f.exists()){
			document = DocumentHelper.createDocument();
	        document.addElement("instanceTeams");
	        return;
		}
        SAXReader reader = new SAXReader(); 
        // 不解析外部实体和外部DTD
        try {
        	reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        	reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        	reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (SAXException e) {
        	Logger.getRootLogger().warn("禁用XML外部实体失败！", e);
        }
        document = reader.read(f);
        // Renumbering here means every caller sees serials counted from 1 in file order.
        adjust();
	}
	
	private void writeToXml(Document document) 
									throws IOException{
		// Pretty-prints the document and writes bytes in Application.strCharSet, which also goes
		// into the XML declaration; the file's previous content is replaced.
		OutputFormat format = OutputFormat.createPrettyPrint();
        format.setEncoding(Application.strCharSet);
        // 按声明的编码写出文件
        XMLWriter writer = new XMLWriter(new FileOutputStream(new File(instancesXml)), format);
        writer.write(document);
        writer.close();
	}
	
	public Vector<VirtualInstanceNode> read() throws DocumentException{
		openXml();
		Vector<VirtualInstanceNode> instancesTeams
							 = new Vector<VirtualInstanceNode>();
		VirtualInstanceNode VINode = null;
		String serialNumber = null;
		String name = null;
		Element root = document.getRootElement();
        for(Iterator<?> i = root.elementIterator(); i.hasNext();) {
            Element element = (Element)i.next();
            serialNumber = element.elementText("serialNumber");
            name = element.elementText("name");
            VINode = new VirtualInstanceNode(name);
            VINode.setSerialNumber(serialNumber);
            VINode.setName(name);
            instancesTeams.add(VINode); 
        }
        
        return instancesTeams;
	}
	
	public void add(VirtualInstanceNode VINode) throws DocumentException, IOException{
		openXml();
		Element root = document.getRootElement();
		// The given serial is stored as it is, but the next openXml() renumbers it; for example,
		// serial 7 added after three entries becomes 4 on the next call.
		Element instanceTeam = root.addElement("instanceTeam");
		instanceTeam.addElement("serialNumber").addText(VINode.getSerialNumber());
		instanceTeam.addElement("name").addText(VINode.getName());

		writeToXml(document);
	}
	
	public void delete(VirtualInstanceNode VINode) throws DocumentException, IOException{
		openXml();
		Element root = document.getRootElement();
		for(Iterator<?> i = root.elementIterator(); i.hasNext();) {
            Element element = (Element) i.next();
            // Matching trims the stored text but not the node's serial. After adjust() the serials
            // are distinct, so at most one entry matches. With no match, the file is rewritten
            // unchanged.
            if(element.elementText("serialNumber")
            		.trim().equals(VINode.getSerialNumber())){
            	root.remove(element);
            	break;
            }
		}

		writeToXml(document);
	}
	
	public void update(VirtualInstanceNode VINode) 
									throws DocumentException, IOException{
		openXml();
		Element root = document.getRootElement();
        for(Iterator<?> i = root.elementIterator(); i.hasNext();) {
            Element element = (Element)i.next();
            if(element.elementText("serialNumber").trim()
            		.equals(VINode.getSerialNumber())){
            	// Sets every name child of the matched entry; an entry with no name element is
            	// left as it is.
            	for(Iterator<?> j = element.elementIterator(); j.hasNext();){
            		Element e = (Element)j.next();
            		if(e.getName().equals("name")){
            			e.setText(VINode.getName());
            		}
            	}
            	break;
            }
        }
        
		writeToXml(document);            
	}
	
	/**
	 * 
	 * @功能：每次读取配置文件时，如果配置文件中实例ID的值并不是从1开始连续排列时，
	 * 		就对其进行调整，使它们从1开始连续排列。
	 */
	private void adjust(){
		int serialNumber = 1;
		Element root = document.getRootElement();
        for(Iterator<?> i = root.elementIterator(); i.hasNext();) {
            Element element = (Element)i.next();
        	// The counter advances once per root child, whether or not that child has a
        	// serialNumber, so serials 2, 5, 9 become 1, 2, 3.
        	for(Iterator<?> j = element.elementIterator(); j.hasNext();){
        		Element e = (Element)j.next();
        		if(e.getName().equals("serialNumber")){
        			e.setText(String.valueOf(serialNumber));
        		}
        	}
        	serialNumber++;
        }
        
        // The file is rewritten even when no number changed. A write failure is only logged, so
        // the caller still gets the renumbered document.
        try {
			writeToXml(document);
		} catch (IOException e) {
			Logger.getRootLogger().error("写人实例信息属性文件时发生IOException异常！", e);
		}            
	}
}
