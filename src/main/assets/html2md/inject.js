// Evaluated in every page the reader and the link dialog load (WebDetailClient.onPageStarted).
// Loads turndown through the app's marker host (WebDetailClient answers it from html2md/) and
// defines what the app evaluates here: getTitle() and getMarkdown().
(function () {
  if (window.TurndownService || document.getElementById('comstartnow-turndown')) return;
  var script = document.createElement('script');
  script.id = 'comstartnow-turndown';
  script.src = 'https://comstartnow/turndown.js';
  var parent = document.head || document.documentElement;
  if (parent) {
    parent.appendChild(script);
  } else {
    document.addEventListener('DOMContentLoaded', function () { document.head.appendChild(script); });
  }
})();

// The article's title: its og:title, else the document's title.
function getTitle() {
  var meta = document.querySelector('meta[property="og:title"]');
  return meta && meta.content ? meta.content : document.title;
}

// The page's article (an article or main element) as Markdown; '' when it has none.
function getMarkdown() {
  var article = document.querySelector('article, main');
  if (!article || !window.TurndownService) return '';
  return new TurndownService({ headingStyle: 'atx', codeBlockStyle: 'fenced' })
    .remove(['script', 'style', 'noscript'])
    .turndown(article.innerHTML);
}
