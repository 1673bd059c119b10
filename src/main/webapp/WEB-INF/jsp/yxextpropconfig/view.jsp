<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Extended property config</title></head><body>
<h1>Extended property config</h1>
<table border="1">
  <tr><th>Code</th><td><c:out value="${m.id}"/></td></tr>
  <tr><th>Property type</th><td><c:out value="${m.propType}"/></td></tr>
  <tr><th>Area id</th><td><c:out value="${m.areaId}"/></td></tr>
  <tr><th>Name</th><td><c:out value="${m.condName}"/></td></tr>
  <tr><th>Activity type</th><td><c:out value="${m.acType}"/></td></tr>
  <tr><th>Condition type</th><td><c:out value="${m.condType}"/></td></tr>
  <tr><th>Show type</th><td><c:out value="${m.showType}"/></td></tr>
  <tr><th>Show style</th><td><c:out value="${m.showStyle}"/></td></tr>
  <tr><th>Options</th><td><c:out value="${m.condOptions}"/></td></tr>
  <tr><th>Description</th><td><c:out value="${m.description}"/></td></tr>
  <tr><th>Serial number</th><td><c:out value="${m.serialnum}"/></td></tr>
  <tr><th>XML code</th><td><c:out value="${m.xmlCode}"/></td></tr>
  <tr><th>Not null</th><td><c:out value="${m.notnull}"/></td></tr>
  <tr><th>Not null relation code</th><td><c:out value="${m.notnullRelcode}"/></td></tr>
  <tr><th>Father code</th><td><c:out value="${m.fatherCode}"/></td></tr>
  <tr><th>Show rely id</th><td><c:out value="${m.showRelyId}"/></td></tr>
  <tr><th>Show rely content</th><td><c:out value="${m.showRelyContent}"/></td></tr>
  <tr><th>Show independent</th><td><c:out value="${m.showInpendent}"/></td></tr>
  <tr><th>CMS sync config</th><td><c:out value="${m.cmsSynConfig}"/></td></tr>
  <tr><th>Unit</th><td><c:out value="${m.unit}"/></td></tr>
</table>
<a href="queryYxExtpropConfig.do">Back</a>
</body></html>
