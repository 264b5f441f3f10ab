/*
 * Keeps instance entries in config/instances.xml as <instance> elements under an <instances> root.
 * instanceTeam, id and name are stored as plain text; server, port, database, user and role are
 * encrypted with Encryptor. Every public method reloads the file into the shared document field
 * through openXml, so each call sees the file's current contents, and every change rewrites the
 * whole file. Entries are grouped by instanceTeam, with ids 1, 2, 3… inside each team. update
 * finds an entry by team and id, delete by team and name, and updateXML renumbers a team's ids
 * after a delete.
 */
package com.pelvovex.client.manager.system;

import com.pelvovex.client.manager.node.realnode.RealInstanceNode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

public class RealInstanceXml {

    private Document document;
    /**
     * A relative path, resolved against the process working directory.
     */
    private String instancesXml = "config/instances.xml";

    /**
     * The same key must decrypt what was written; entries written under another key come back from
     * decrypt as null.
     */
    private Encryptor encryptor = new Encryptor("ENCRYPTION_KEY_PLACEHOLDER");

    /**
     * A missing file yields an empty in-memory document with an "instances" root; nothing reaches
     * disk until a change is written.
     */
    private void openXml() throws DocumentException {
    	File f = new File(instancesXml);
    	if (!f.exists()){
    		document = DocumentHelper.createDocument();
    		document.addElement("instances");
    		return;
    	}
    	SAXReader reader = new SAXReader();
    	try {
    		// Rejecting any DOCTYPE keeps the file from pulling in external entities; a parser
    		// that lacks the feature reads with its defaults.
    		reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    	} catch (SAXException e) {
    		//解析器不支持该特性时按默认方式读取
    	}
        document = reader.read(f);

    }

    private void writeToXml(Document document) throws IOException {
        OutputFormat format;

            format = OutputFormat.createPrettyPrint();
        // The file is written pretty-printed in Application.strCharSet; closing the writer also
        // closes the file stream.
        format.setEncoding(Application.strCharSet);
        XMLWriter writer = new XMLWriter(new FileOutputStream(new File(instancesXml)), format);
        writer.write(document);
        writer.close();

    }

    public Vector<RealInstanceNode> read() throws DocumentException {
        openXml();
        Vector<RealInstanceNode> instances = new Vector<RealInstanceNode>();
        String instanceTeam = null;
        String id = null;
        String name = null;
        String server = null;
        String port = null;
        String database = null;
        String user = null;
        String role = null;
        Element root = document.getRootElement();
        Iterator<?> i = root.elementIterator();
        while (i.hasNext()) {
            Element element = (Element) i.next();
            // A missing child becomes "" rather than null, so later setters never receive null
            // from this loop.
            instanceTeam = element.elementText("instanceTeam") == null ? "" : element.elementText("instanceTeam");
            id = element.elementText("id") == null ? "" : element.elementText("id");
            name = element.elementText("name") == null ? "" : element.elementText("name");
            server = element.elementText("server") == null ? "" : element.elementText("server");
            port = element.elementText("port") == null ? "" : element.elementText("port");
            database = element.elementText("database") == null ? "" : element.elementText("database");
            user = element.elementText("user") == null ? "" : element.elementText("user");
            role = element.elementText("role") == null ? "" : element.elementText("role");
            // The node is built with the name, then every field, name included, is set explicitly.
            RealInstanceNode RINode = new RealInstanceNode(name);

            RINode.setInstanceTeam(instanceTeam);
            RINode.setId(id);
            RINode.setName(name);
            RINode.setServer(this.encryptor.decrypt(server));
            RINode.setPort(this.encryptor.decrypt(port));
            RINode.setDatabase(this.encryptor.decrypt(database));
            RINode.setUser(this.encryptor.decrypt(user));
            RINode.setRole(this.encryptor.decrypt(role));
            instances.add(RINode);
        }
        return instances;

    }

    public Vector<RealInstanceNode> read(String instanceTeam) throws DocumentException {
        openXml();
        Vector<RealInstanceNode> instances = new Vector<RealInstanceNode>();
        String id = null;
        String name = null;
        String server = null;
        String port = null;
        String database = null;
        String user = null;
        String role = null;
        Element root = document.getRootElement();
        Iterator<?> i = root.elementIterator();
        while (i.hasNext()) {
            Element element = (Element) i.next();
            // Exact, untrimmed match on the team text; elements without an instanceTeam child are
            // skipped.
            if ((element.elementText("instanceTeam") != null) && (element.elementText("instanceTeam").equals(instanceTeam))) {
                id = element.elementText("id") == null ? "" : element.elementText("id");
                name = element.elementText("name") == null ? "" : element.elementText("name");
                server = element.elementText("server") == null ? "" : element.elementText("server");
                port = element.elementText("port") == null ? "" : element.elementText("port");
                database = element.elementText("database") == null ? "" : element.elementText("database");
                user = element.elementText("user") == null ? "" : element.elementText("user");
                role = element.elementText("role") == null ? "" : element.elementText("role");
                RealInstanceNode RINode = new RealInstanceNode(name);

                RINode.setInstanceTeam(instanceTeam);
                RINode.setId(id);
                RINode.setName(name);
                RINode.setServer(this.encryptor.decrypt(server));
                RINode.setPort(this.encryptor.decrypt(port));
                RINode.setDatabase(this.encryptor.decrypt(database));
                RINode.setUser(this.encryptor.decrypt(user));
                RINode.setRole(this.encryptor.decrypt(role));
                instances.add(RINode);
            }

        }

        return instances;
    }

    public void add(RealInstanceNode RINode) throws DocumentException, IOException {
        openXml();
        Element root = document.getRootElement();
        Element instance = root.addElement("instance");
        // Appends with no duplicate check; the id is taken from the node as given, not assigned
        // here.
        instance.addElement("instanceTeam").addText(RINode.getInstanceTeam());
        instance.addElement("id").addText(RINode.getId());
        instance.addElement("name").addText(RINode.getName());
        instance.addElement("server").addText(this.encryptor.encrypt(RINode.getServer()));
        instance.addElement("port").addText(this.encryptor.encrypt(RINode.getPort()));
        instance.addElement("database").addText(this.encryptor.encrypt(RINode.getDatabase()));
        instance.addElement("user").addText(this.encryptor.encrypt(RINode.getUser()));
        instance.addElement("role").addText(this.encryptor.encrypt(RINode.getRole()));

        writeToXml(document);
    }

    public void delete(RealInstanceNode RINode) throws DocumentException, IOException {
        openXml();
        Element root = document.getRootElement();
        Iterator<?> i = root.elementIterator();
        while (i.hasNext()) {
            Element element = (Element) i.next();
            // Every element must have instanceTeam and name children, because trim on a null
            // elementText throws NullPointerException. Both sides are trimmed on the file side
            // only.
            if ((element.elementText("instanceTeam").trim().equals(RINode.getInstanceTeam())) && (element.elementText("name").trim().equals(RINode.getName()))) {
                // Only the first match is removed. The break also keeps the iterator from moving
                // on after its list has changed.
                root.remove(element);
                break;
            }
        }
        writeToXml(document);
        // Runs after the write because updateXML reloads the file, so the renumbering sees the
        // deletion.
        updateXML(RINode.getInstanceTeam());
    }

    public void update(RealInstanceNode RINode, String oldInstanceTeam) throws DocumentException, IOException {
        openXml();
        Element root = document.getRootElement();
        Iterator<?> i = root.elementIterator();
        while (i.hasNext()) {
            Element element = (Element) i.next();
            // Matching on the old team lets an entry be moved to another team in the same call;
            // the id itself is never rewritten.
            if ((element.elementText("instanceTeam").equals(oldInstanceTeam)) && (element.elementText("id").equals(RINode.getId()))) {
                Iterator<?> j = element.elementIterator();
                while (j.hasNext()) {
                    Element e = (Element) j.next();
                    if (e.getName().equals("instanceTeam")) {
                        e.setText(RINode.getInstanceTeam());
                    }
                    if (e.getName().equals("name")) {
                        e.setText(RINode.getName());
                    }
                    if (e.getName().equals("server")) {
                        e.setText(this.encryptor.encrypt(RINode.getServer()));
                    }
                    if (e.getName().equals("port")) {
                        e.setText(this.encryptor.encrypt(RINode.getPort()));
                    }
                    if (e.getName().equals("database")) {
                        e.setText(this.encryptor.encrypt(RINode.getDatabase()));
                    }
                    if (e.getName().equals("user")) {
                        e.setText(this.encryptor.encrypt(RINode.getUser()));
                    }
                    if (e.getName().equals("role"))
                        e.setText(this.encryptor.encrypt(RINode.getRole()));
                }
                // Only child elements already present are overwritten; a missing one is not
                // created.
                break;
            }
        }
        writeToXml(document);
    }

    public void updateXML(String instanceTeam) throws DocumentException, IOException {
        openXml();
        int sequenceID = 1;
        Element root = document.getRootElement();
        Iterator<?> i = root.elementIterator();
        while (i.hasNext()) {
            Element element = (Element) i.next();
            // Example: team "A" with ids 1, 3, 4 after a delete becomes 1, 2, 3 in document order;
            // other teams keep their ids.
            if (element.elementText("instanceTeam").trim().equals(instanceTeam)) {
                Iterator<?> j = element.elementIterator();
                while (j.hasNext()) {
                    Element e = (Element) j.next();
                    if (e.getName().equals("id")) {
                        e.setText(String.valueOf(sequenceID));
                    }
                }
                // Counts matching instances, not id children, so an entry without an id child
                // still uses up a number.
                sequenceID++;
            }

        }

        writeToXml(document);
    }
}
